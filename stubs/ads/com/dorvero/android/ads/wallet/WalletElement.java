/*
 * Stand-in for the ad SDK's reward-wallet entry com.dorvero.android.ads.wallet.WalletElement, which
 * is not in the tree. RewardVideo only holds and returns it, so it has no members.
 */
package com.dorvero.android.ads.wallet;

public class WalletElement {
}
