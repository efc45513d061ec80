/*
 * Adds nothing, so a panorama response parses with exactly the BimSelectBeen shape.
 */
package com.syrovel.mvp_bimtech.Been;

public class PanoramaBeen extends BimSelectBeen {
}
