/*
 * A mutable holder for a friend's name, user id and avatar file path.
 */
package com.solsatra.android.GAND.GloftF3HP;

public final class FriendAvatarInfo
{	
    public String name;
    public String userId;
    public String avatarPath;
    
    public FriendAvatarInfo()
    {
        name = "";  
        userId = "";
        avatarPath = "";
    }
    
    public FriendAvatarInfo(String nameStr,
    						String userIdStr)	
    {		
		name = nameStr;
		userId = userIdStr;
        // Derives the path from the id. For example, id 42 gives sdFolder + "/42_avatar_sns.jpg".
        avatarPath = Game.sdFolder + "/" + userId + "_avatar_sns.jpg";
    }	

    /**
     * The user id comes first here, which is the reverse of the two-argument constructor.
     */
    public FriendAvatarInfo(String userIdStr,
    						String nameStr,
    						String avatarPathStr)
    {
		userId = userIdStr;
		name = nameStr;
		avatarPath = avatarPathStr;
    }
}
