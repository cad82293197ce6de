package com.seldalia.slidewood;

import java.util.ArrayList;

/** An ordered list that keeps elements in the order they were added. */
public class Array<T> extends ArrayList<T> {
}
