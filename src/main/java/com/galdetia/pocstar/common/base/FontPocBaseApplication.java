package com.galdetia.pocstar.common.base;

/**
 * Parent of the variant Applications. The font scales of ConfigWrapper
 * (small/middleScreenFontScale) have no reader in the tree and no known use, so none is applied here.
 */
public class FontPocBaseApplication extends PocBaseApplication {
}
