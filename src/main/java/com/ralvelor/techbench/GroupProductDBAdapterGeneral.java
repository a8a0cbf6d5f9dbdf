package com.ralvelor.techbench;

import android.content.Context;

/** Reads grouping general texts from the prebuilt nxpgroupinggeneral.db; the helper creates no tables. */
public class GroupProductDBAdapterGeneral extends GroupProductDBAdapterFeature {

	public GroupProductDBAdapterGeneral(Context ctx) {
		super(ctx, "nxpgroupinggeneral.db");
	}

	/**
	 * Returns the general column for this group from tblgroupinggeneral, using the shared
	 * getGroupingText lookup.
	 */
	public String getProductGeneral(String groupId) {
		return getGroupingText("tblgroupinggeneral", "general", groupId);
	}
}
