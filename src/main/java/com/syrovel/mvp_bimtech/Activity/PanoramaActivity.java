/*
 * Behaves exactly like MoudleActivity; as its own class, an intent can name it as a separate
 * target.
 */
package com.syrovel.mvp_bimtech.Activity;

public class PanoramaActivity extends MoudleActivity {
}
