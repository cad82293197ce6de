/*
 * Creates one shared instance on first request, and that instance keeps one ArraySorter, created
 * at its first sort, to sort start to end with the given comparator.
 */
package com.seldalia.slidewood;

import java.util.Comparator;

public class SortHelper 
{
	private ArraySorter sorter;
	private static SortHelper instance;

	public static SortHelper getInstance() 
	{
		if (instance == null) 
		{
			instance = new SortHelper();
		}
		return instance;
	}

	public <T> void sortArray(T[] array, Comparator<T> comparator, int start, int end) 
	{
		if (sorter == null) 
		{
			sorter = new ArraySorter<T>();
		}
		sorter.sort(array, comparator, start, end);
	}
}
