/*
 * Holds one list row's grouping and type fields and orders rows by groupingNameTypeId using
 * case-sensitive String comparison.
 */
package com.ralvelor.techbench;

public class GroupingBasicTypeObject implements Comparable<GroupingBasicTypeObject> {

	String groupingId, groupingNameTypeId, packageName, description, groupingType;

	/************* Sorts by grouping name / type id *************/
	@Override
	public int compareTo(GroupingBasicTypeObject s) {
		return groupingNameTypeId.compareTo(s.groupingNameTypeId);
	}
}
