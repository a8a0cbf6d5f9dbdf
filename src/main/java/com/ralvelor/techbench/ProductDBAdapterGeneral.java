package com.ralvelor.techbench;

import android.content.Context;

/** Read-only access to the prebuilt nxpproductgeneral.db: the general text of each type. */
public class ProductDBAdapterGeneral extends ProductDBAdapterFeature {

	public ProductDBAdapterGeneral(Context ctx) {
		super(ctx, "nxpproductgeneral.db");
	}

	public String getProductGeneral(String typeId){
		return getProductText("tblproductgeneral", "general", typeId);
	}
}
