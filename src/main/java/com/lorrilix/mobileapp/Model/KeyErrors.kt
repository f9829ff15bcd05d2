/*
 * Declares KeyErrors as an empty class with no constructor parameters or members.
 */
package com.lorrilix.mobileapp.Model

class KeyErrors
