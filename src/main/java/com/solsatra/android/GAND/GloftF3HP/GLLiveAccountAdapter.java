/*
 * Array adapter that shows AccountInfo rows, each with a name and an avatar decoded from the
 * account's imagePath. It keeps a reference to the caller's list, so changes the owner makes
 * appear after notifyDataSetChanged().
 */
package com.solsatra.android.GAND.GloftF3HP;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public final class GLLiveAccountAdapter extends ArrayAdapter
{
    private static final String TAG = "GLLiveArrayAdapter";

    public GLLiveAccountAdapter(Context context, int resource, List list)
    {
        super(context, resource, list);
        // Set only here, and to true, so getView() takes the file-decoding branch.
        useLocalImage = true;
        accounts = new ArrayList();
        mContext = context;
        // Replaces the empty list created just above with the caller's list itself.
        accounts = list;
    }

    private AccountInfo getAccount(int index)
    {
        return (AccountInfo)accounts.get(index);
    }

    private static void imageLoaded()
    {
    }

    @Override
    public final int getCount()
    {
        return accounts.size();
    }

    @Override
    public final Object getItem(int index)
    {
        return getAccount(index);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        // Reuses recycled rows; a new row always inflates contact_item, whatever resource the
        // constructor received.
        if(view == null)
            view = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.contact_item, parent, false);
        AccountInfo account = getAccount(position);
        avarView = (ImageView)view.findViewById(R.id.avarIcon);
        mName = (TextView)view.findViewById(R.id.name);
        mName.setText(account.name);
        if(!useLocalImage)
            try
            {
                Log.e("Load name", account.name);
                ImageThreadLoader.GetInstance().loadImage(account.imagePath, avarView);
            }
            catch(MalformedURLException e)
            {
                Log.e("Load Image: ", "Cannot loading image from " + account.imagePath + " because" + e.toString());
            }
        else
        {
            // decodeFile returns null for a missing or unreadable file, and the row is then left
            // without an image.
            Bitmap bitmap = BitmapFactory.decodeFile(account.imagePath);
            avarView.setImageBitmap(bitmap);
        }
        return view;
    }

    private Context mContext;
    TextView mName;
    private List accounts;
    private ImageView avarView;
    private boolean useLocalImage;
}
