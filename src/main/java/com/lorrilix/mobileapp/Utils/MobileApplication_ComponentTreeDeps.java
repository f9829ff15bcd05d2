/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.lorrilix.mobileapp.Utils;

public final class MobileApplication_ComponentTreeDeps {
}
