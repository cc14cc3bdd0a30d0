/*
 * Holds one inflated list row and binds data into it. createView inflates the subclass layout,
 * sets context, itemView and the view cache, calls initView, and tags the row with this holder so
 * a recycled view leads back to it; subclasses then fill the row in bind. getView, the image
 * helpers and startActivityByName all use the state createView sets, so createView must run first.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.image.ImageLoader;

/**
 * 每個item一個ViewHolder
 */

public abstract class BaseViewHolder<T> {

    public View itemView;

    public Context context;

    public SparseArray<View> views; //存放View

    /**
     * 向View中绑定数据
     *
     * @param t item数据
     */
    public abstract void bind(T t, int headers);

    /**
     * 定义itemview显示布局
     *
     * @return 布局id
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView(Context context, View itemView);

    /**
     * 为复用view加载View
     *
     * @param <E>    继承View
     * @param resId view的id
     */
    @SuppressWarnings("unchecked")
    public <E extends View> E getView(final int resId) {
        // Looks in the cache first; a miss runs findViewById once and stores the result, so later
        // calls skip the tree search. A null result is stored as null and searched again on the
        // next call.
        View view = this.views.get(resId);
        if (view == null) {
            view = itemView.findViewById(resId);
            this.views.put(resId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (E) view;
    }

    /**
     * 实例化view
     */
    public void createView(int pos, ViewGroup parent) {
        this.context = parent.getContext();
        // attachToRoot is false so the parent supplies layout params while adding the row is left
        // to the adapter.
        this.itemView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        this.views = new SparseArray<>();//来缓存子View
        initView(context, itemView);
        this.itemView.setTag(this);//将该被实例化的viewholder通过tag，绑定到被制作成复用的相对应的view
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * 加载非圆形图片
     *
     * @param imageView imageview显示图片
     * @param url       图片url加载图片地址
     */

    public void loadSquareImage(ImageView imageView, String url) {
        loadImage(imageView, url, false);
    }

    /**
     * 加载图片
     *
     * @param imageView imageview显示图片
     * @param url       图片url加载图片地址
     * @param rounded   图片样式
     */

    public void loadImage(ImageView imageView, String url, boolean rounded) {

        // rounded true goes to the rounded loader and false to the plain one; loadSquareImage is
        // the false case.
        if (rounded) {
            //圆形图片
            ImageLoader.loadRounded(context, imageView, url);
        } else {
            ImageLoader.load(context, imageView, url);
        }
    }

    public void loadImageWithDefault(ImageView imageView, String url, boolean rounded, int defaultRes) {
        // Same split as loadImage, with defaultRes handed to the loader together with the URL.
        if (rounded) {
            ImageLoader.loadRoundedWithDefault(context, imageView, url, defaultRes);
        } else {
            ImageLoader.loadWithDefault(context, imageView, url, defaultRes);
        }
    }

    /**
     * 按类名启动activity
     *
     * @param name 新activity的类名
     */
    public void startActivityByName(String name) {

        Intent i = new Intent();
        // Builds an explicit intent for a class in this app's own package; an unknown class name
        // makes startActivity throw ActivityNotFoundException.
        i.setClassName(context.getPackageName(), name);
        context.startActivity(i);
    }
}
