package com.lorrilix.mobileapp.Screen.Profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Helper functions that read and write the screen's Compose state values for its lambdas.

private fun getBoolean8(state: MutableState<Boolean>): Boolean {
    // A read made during composition subscribes the calling scope, so that scope recomposes when
    // this value changes. A read inside an event lambda only sees the current value and subscribes
    // nothing.
    return state.value
}

internal fun setBoolean9(state: MutableState<Boolean>, value: Boolean) {
    // Assigning value schedules recomposition of every scope that read this state. Each call
    // replaces the previous value; nothing is merged or queued.
    state.value = value
}

private fun getBoolean11(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean12(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean14(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean15(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean17(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean18(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean20(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean21(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean23(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean24(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean26(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean27(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean29(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean30(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The same subscription rule applies as for the Boolean readers.
 */
internal fun getString35(state: MutableState<String>): String {
    return state.value
}

private fun getString38(state: MutableState<String>): String {
    return state.value
}

internal fun getString41(state: MutableState<String>): String {
    return state.value
}

internal fun getBoolean44(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean45(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean47(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean48(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean50(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean51(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean53(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean54(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getBoolean56(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBoolean57(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun getBoolean60(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setBoolean61(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getString63(state: MutableState<String>): String {
    return state.value
}

/**
 * intValue reads the primitive Int directly, avoiding the boxing that a MutableState<Int> value
 * would incur. The read registers with the current snapshot like any other state read.
 */
internal fun getInt67(state: MutableIntState): Int {
    return state.intValue
}
