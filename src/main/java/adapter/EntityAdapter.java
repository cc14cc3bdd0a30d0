/*
 * Base adapter over an optional list of EntityInfo entries, with a helper that fades images in.
 * Counts and item lookups treat a null list as empty, and getView here returns no row, so
 * subclasses override it.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvidor.natives.ivp.common.bean.EntityInfo;

import java.util.ArrayList;

/**
 * 实体列表的基础适配器
 */
public class EntityAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<? extends EntityInfo> entities;

    public EntityAdapter() {
    }

    public EntityAdapter(Context context) {
        this.context = context;
    }

    public EntityAdapter(Context context, ArrayList<? extends EntityInfo> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null entity list reports zero rows, as with an adapter built from a context alone.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * 以淡入效果显示图片
     * @param imageView 显示图片的view
     * @param resultBitmap 要显示的图片
     */
    public final void setFadeInBitmap(ImageView imageView, Bitmap resultBitmap) {

        // context must already be set, through a constructor or the public field, before this is
        // called.
        ColorDrawable tranparentDrawable = new ColorDrawable(context.getResources().getColor(android.R.color.transparent));
        // Layer 0 is transparent and layer 1 is the bitmap; startTransition(500) cross-fades from
        // layer 0 to layer 1 over 500 ms, so the image appears to fade in.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                tranparentDrawable,
                new BitmapDrawable(imageView.getResources(), resultBitmap)
        });

        imageView.setImageDrawable(td);
        td.startTransition(500);
    }

    public void clear(){

    }
}
