/*
 * Plain mutable holder for one invite row; both fields are public and start as empty strings, so a
 * default-constructed instance is a free slot.
 */
package com.solsatra.android.GAND.GloftF3HP;

/**
 * One row of the GLLive invite screen: a friend's name and the path of the avatar image. A blank
 * entry (empty name) is a free slot.
 */
public final class AccountInfo
{
	public String name = "";
	public String imagePath = "";

	public AccountInfo()
	{
	}

	public AccountInfo(String name, String imagePath)
	{
		this.name = name;
		this.imagePath = imagePath;
	}
}
