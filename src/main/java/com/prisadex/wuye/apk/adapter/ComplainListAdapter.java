/*
 * Feeds a list view with complaint rows, each showing a ComplainBean's title, creation time,
 * content and a label picked from its numeric type. Rows are inflated once and then reused through
 * a ViewHolder kept in the view's tag, so every bind must overwrite all four text views. setData
 * swaps the whole list and redraws; a null list counts as empty.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.ComplainBean;

import java.util.List;

public class ComplainListAdapter extends BaseAdapter{

    /**
     * May be null. getCount then reports zero rows, so getView is never asked for a position in
     * it.
     */
    private List<ComplainBean> lists;
    private Context context;

    public ComplainListAdapter(List<ComplainBean> lists, Context context) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the ComplainBean stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A null convertView means no row is free for reuse. A row is inflated against parent
        // without attaching it, its four text views are looked up once and the holder is cached in
        // the tag. Otherwise the cached holder is read back from the tag.
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.complain_item,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.item_complain_title = convertView.findViewById(R.id.item_complain_title);
            viewHolder.item_complain_type = convertView.findViewById(R.id.item_complain_type);
            viewHolder.item_complain_date = convertView.findViewById(R.id.item_complain_date);
            viewHolder.item_complain_content = convertView.findViewById(R.id.item_complain_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        ComplainBean complainBean =  lists.get(position);

        viewHolder.item_complain_title.setText(complainBean.getTitle());
        viewHolder.item_complain_date.setText(complainBean.getCreate_time());
        viewHolder.item_complain_content.setText(complainBean.getContent());
        // Type codes 1 to 4 set a label. Any other code clears the text that the recycled row
        // showed before.
        switch (complainBean.getType()){
            case 1:
                viewHolder.item_complain_type.setText("投诉");
                break;
            case 2:
                viewHolder.item_complain_type.setText("建议");
                break;
            case 3:
                viewHolder.item_complain_type.setText("意见");
                break;
            case 4:
                viewHolder.item_complain_type.setText("咨询反馈");
                break;
            default:
                viewHolder.item_complain_type.setText("");
                break;
        }
        return convertView;
    }
    /**
     * Stores the passed list reference itself and triggers a full redraw. Later changes made
     * directly to that list show only after another notify.
     */
    public void setData(List<ComplainBean> lists){
        this.lists = lists;
        notifyDataSetChanged();
    }

    /**
     * Keeps the four looked-up text views of one row, so rebinding a recycled row skips
     * findViewById.
     */
    public class ViewHolder {
        TextView item_complain_title;
        TextView item_complain_type;
        TextView item_complain_date;
        TextView item_complain_content;
    }
}
