package com.ralvelor.techbench;

import android.content.Context;

/** Read-only access to the prebuilt nxpproductapplication.db: the application text of each type. */
public class ProductDBAdapterApplication extends ProductDBAdapterFeature {

	public ProductDBAdapterApplication(Context ctx) {
		super(ctx, "nxpproductapplication.db");
	}

	public String getProductApplication(String typeId){
		return getProductText("tblproductapplication", "application", typeId);
	}
}
