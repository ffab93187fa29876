package com.galvovex.font.fragment;

/**
 * What AnimFragment would tell of a tap on its pictures; no member is called.
 */
interface AnimCallback {
}
