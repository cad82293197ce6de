/*
 * Holds a label together with a growable list of shop items.
 */
package com.seldalia.slidewood;

public class CategoryData 
{
	public final Array<ShopItem> items = new Array<ShopItem>();
	public String label;
}
