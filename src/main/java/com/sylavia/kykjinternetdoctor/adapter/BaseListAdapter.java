/*
 * Base for list adapters that backs getCount and getItem with the subclass's list and builds or
 * reuses each row view, keeping a holder in the view's tag. For each row, getView stores the
 * parent's context, gets the holder, calls initViews on the row view and then bindView. That order
 * lets a subclass's bindView read whatever initViews just set.
 */
package com.sylavia.kykjinternetdoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.ArrayList;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Taken from the parent on every getView call; it stays null until the first row is built,
     * which showToast checks for.
     */
    protected Context context;
    /**
     * Holds the holder of the row most recently passed to getView; it is replaced for every row.
     */
    protected BaseViewHolder2 holder;

    protected abstract int getLayoutId();
    protected abstract ArrayList<T> getDataList();
    protected abstract BaseViewHolder2 createViewHolder();
    protected abstract void bindView(int position, final View convertView, BaseViewHolder2 viewHolder);

    public void showToast(String msg){
        if (msg != null && context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getCount() {
        return getDataList().size();
    }

    @Override
    public T getItem(int position) {
        return getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        // 得到当前运行的activity上下文
        context = parent.getContext();
        View myConvertView = convertView;
        // 当前convertView为空时，BuildView并且设定Tag
        if (myConvertView == null) {

            // createViewHolder runs here only to test for null; the holder that is kept comes from
            // the next call.
            if (createViewHolder() == null) {
                throw new NullPointerException("ViewHolder not can null");
            }

            holder = createViewHolder();
            // Inflated without a parent, so layout params on the item layout's root are not
            // applied.
            myConvertView = LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutId(), null);
            myConvertView.setTag(holder);

        } else { // 当前convertView不为空时，得到BuildView中的holder对象，显示当前行的信息
            // A reused view keeps the holder it got when it was first inflated.
            holder = (BaseViewHolder2) myConvertView.getTag();
        }

        // 初始化当前行中的布局控件
        holder.initViews(myConvertView);

        // 绑定当前行中的数据对象
        bindView(position, myConvertView, holder);
        return myConvertView;
    }

    public abstract class BaseViewHolder2 {
        public abstract void initViews(View convertView);
    }
}
