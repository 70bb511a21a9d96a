/*
 * Shows one RecyclerView row per lift and combines two inputs. The LiftBean list gives the name
 * line and the black-box and alarm-machine dots. A map of LiftRunState keyed by register code
 * gives the floor text and the warning, door and direction icons. setData and setLiftStateData set
 * the two inputs separately and each redraws every row, so state can refresh without reloading the
 * lift list. A lift with no matching state, or a row bound before any map arrives, shows only its
 * name and dots. Taps go to an optional listener along with the bound position.
 */
package com.prisadex.wuye.apk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisadex.wuye.apk.R;
import com.prisadex.wuye.apk.bean.LiftBean;
import com.prisadex.wuye.apk.bean.LiftRunState;
import com.prisadex.wuye.apk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HalfAdapter extends RecyclerView.Adapter<HalfAdapter.ViewHolder>{
    private List<LiftBean> liftBeanList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Keyed by register code. It stays null until setLiftStateData is first called, and
     * onBindViewHolder treats null the same as an empty map.
     */
    private Map<String,LiftRunState> liftStates;

    public HalfAdapter(Context mContext,List<LiftBean> liftBeanList){
        this.liftBeanList = liftBeanList;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    public void setData(List<LiftBean> lists){
        liftBeanList = lists;
        notifyDataSetChanged();
    }

    /**
     * Replaces the state map reference and rebinds every row. The lift list is left untouched.
     */
    public void setLiftStateData(Map<String,LiftRunState> liftStates){
        this.liftStates = liftStates;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row's layout params from
        // half_item_layout while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.half_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LiftBean liftBean = liftBeanList.get(position);
        //判断黑匣子是否正常
        if (!Utils.isEmpty(liftBean.getBaOK())&&liftBean.getBaOK().equals("正常")){
            holder.is_blac_box.setImageResource(R.drawable.dot_blue);
        } else {
            holder.is_blac_box.setImageResource(R.drawable.dot_red);
        }

        //判断是否在线
        if (liftBean.getIsOnline().equals("1")){
            holder.is_alarm_machine.setImageResource(R.drawable.dot_blue);
        } else {
            holder.is_alarm_machine.setImageResource(R.drawable.dot_red);
        }

        // For example, address B and internal number 2 give "B2号梯".
        holder.liftName.setText(liftBean.getAddress()+liftBean.getInternalNum()+"号梯");
        // A recycled row may still show another lift's state: nothing shows until this lift's
        // state is found below.
        holder.liftFloor.setVisibility(View.INVISIBLE);
        holder.warnTypeS.setVisibility(View.INVISIBLE);
        holder.warnTypeE.setVisibility(View.INVISIBLE);
        holder.isOpenState.setVisibility(View.INVISIBLE);
        holder.isRunImg.setVisibility(View.INVISIBLE);
        // 按注册码查找电梯运行状态
        if(liftStates != null && liftStates.size()>0){
            LiftRunState liftRunState = null;
            // Walks the entries and takes the first whose key equals this lift's register code. If
            // none matches, liftRunState stays null and every state view stays hidden.
            for (Map.Entry<String,LiftRunState> entry:liftStates.entrySet()) {
                if (entry.getKey().equals(liftBean.getRegisterCode())){
                    liftRunState = liftStates.get(entry.getKey());
                    break;
                }
            }

            if(liftRunState != null){
                // The getF() text appears in liftFloor only when it is not empty.
                if(!Utils.isEmpty(liftRunState.getF())){
                    holder.liftFloor.setVisibility(View.VISIBLE);
                    holder.liftFloor.setText(liftRunState.getF());
                }else {
                    holder.liftFloor.setVisibility(View.INVISIBLE);
                }
                if(!Utils.isEmpty(liftRunState.getR())){
                    // "S" and "E" each show exactly one of the two warning icons. Any other
                    // non-empty code shows neither icon.
                    switch (liftRunState.getR()){
                        case "S":
                            holder.warnTypeS.setVisibility(View.VISIBLE);
                            holder.warnTypeE.setVisibility(View.INVISIBLE);
                            break;
                        case "E":
                            holder.warnTypeS.setVisibility(View.INVISIBLE);
                            holder.warnTypeE.setVisibility(View.VISIBLE);
                            break;
                    }
                }else{
                    holder.warnTypeS.setVisibility(View.INVISIBLE);
                    holder.warnTypeE.setVisibility(View.INVISIBLE);
                }

                // 0 shows the closed-door icon and 1 the open one. Other values show no door
                // icon.
                switch (liftRunState.getO()){
                    case 0:
                        holder.isOpenState.setVisibility(View.VISIBLE);
                        holder.isOpenState.setImageResource(R.drawable.lift_close);
                        break;
                    case 1:
                        holder.isOpenState.setVisibility(View.VISIBLE);
                        holder.isOpenState.setImageResource(R.drawable.lift_open);
                        break;
                }

                // getU() of -1 shows the lift_down image and 1 shows lift_up. Any other value,
                // such as 0, hides the icon.
                switch (liftRunState.getU()){
                    case -1:
                        holder.isRunImg.setVisibility(View.VISIBLE);
                        holder.isRunImg.setImageResource(R.drawable.lift_down);
                        break;
                    case 1:
                        holder.isRunImg.setVisibility(View.VISIBLE);
                        holder.isRunImg.setImageResource(R.drawable.lift_up);
                        break;
                    default:
                        holder.isRunImg.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        }

        // mOnItemClickListener is read when the tap happens, so a listener set after binding still
        // receives taps. Position is the value captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liftBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.warn_type_s)
        ImageView warnTypeS;
        @BindView(R.id.warn_type_e)
        ImageView warnTypeE;
        @BindView(R.id.is_run_img)
        ImageView isRunImg;
        @BindView(R.id.is_open_state)
        ImageView isOpenState;
        @BindView(R.id.lift_floor)
        TextView liftFloor;

        @BindView(R.id.liftName)
        TextView liftName;

        @BindView(R.id.is_blac_box)
        ImageView is_blac_box;
        @BindView(R.id.is_alarm_machine)
        ImageView is_alarm_machine;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }
}
