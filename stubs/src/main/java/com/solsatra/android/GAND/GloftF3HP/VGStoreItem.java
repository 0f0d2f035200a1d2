package com.solsatra.android.GAND.GloftF3HP;

/**
 * Stand-in for the Tapjoy SDK's virtual-good store item (the SDK is not rebuilt): its id, which
 * the download screens key their tasks by, and the address its data is downloaded from.
 */
public class VGStoreItem
{
	private final String id;
	private final String dataUrl;

	public VGStoreItem(String id, String dataUrl)
	{
		this.id = id;
		this.dataUrl = dataUrl;
	}

	public String getId()
	{
		return id;
	}

	public String getDataUrl()
	{
		return dataUrl;
	}
}
