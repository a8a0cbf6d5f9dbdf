package com.ralvelor.techbench;

import android.content.Context;

/** Reads grouping application texts from the prebuilt nxpgroupingapplication.db; the helper creates no tables. */
public class GroupProductDBAdapterApplication extends GroupProductDBAdapterFeature {

	public GroupProductDBAdapterApplication(Context ctx) {
		super(ctx, "nxpgroupingapplication.db");
	}

	/**
	 * Returns the application column for this group from tblgroupingapplication, using the shared
	 * getGroupingText lookup.
	 */
	public String getProductApplication(String groupId) {
		return getGroupingText("tblgroupingapplication", "application", groupId);
	}
}
