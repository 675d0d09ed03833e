/*
 * Binds each study-map stage row of a list and, for stages that have levels, fills a nested grid
 * of level cells. convert chooses the unlocked or locked layout from getEnable. It then matches
 * the stage id against the five level constants to pick backgrounds, icons, fixed title and motto
 * text and one accent color, and wires a button that expands or collapses the nested grid.
 * set_which builds the nested Dt1AdapterItem1, rewrites each real level's id to the stage id so
 * the child adapter can reuse the same styling keys, and pads the list to a multiple of five. When
 * a level cell is clicked, it posts an EventBus message.
 */
package britetec.com.xinghuo_daying2.ui.ditu1;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.libxhnet.EventMsgDt;
import com.example.libxhnet.newapi.ibean.BjyyBeanYewu3;
import com.example.libxhnet.oldapi.bean.PreparationMapLevel;
import com.example.libxhnet.oldapi.bean.PreparationMapStage;
import com.example.libxhutils.utils.DeviceUtil;
import com.pelvivel.appcommon.widgets.GridSpaceItemDecoration;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import britetec.com.xinghuo_daying2.R;

public class Dt1Adapter extends BaseQuickAdapter<PreparationMapStage,BaseViewHolder>{

    /**
     * Stage ids compared with item.getId(). Calling equals on these constants means a null id
     * matches no branch and gets no stage styling.
     */
    public  String level_1="1";
    public  String level_2="2";
    public  String level_3="3";
    public  String level_4="4";
    public  String level_5="5";

    public Dt1Adapter() {
        // Every row inflates this one layout, and convert looks up each child view by id on every
        // bind instead of caching them in the holder.
        super(R.layout.activity_ditu1_list1_item);
    }





    @Override
    protected void convert(final BaseViewHolder helper, PreparationMapStage item) {


        // The listeners set below capture these locals, so each listener acts on the views of the
        // holder it was attached in.
        RelativeLayout rl66 = helper.itemView.findViewById(R.id.rl66);
        RelativeLayout rl6 = helper.itemView.findViewById(R.id.rl6);
        RelativeLayout rl5725 = helper.itemView.findViewById(R.id.rl5725);
        ImageView ivdt2 = helper.itemView.findViewById(R.id.ivdt2);
        ImageView ivdt1 = helper.itemView.findViewById(R.id.ivdt1);
        ImageView ivn1 = helper.itemView.findViewById(R.id.ivn1);
        TextView tv133 = helper.itemView.findViewById(R.id.tv133);
        LinearLayout ll6833 = helper.itemView.findViewById(R.id.ll6833);
        TextView tv8761 = helper.itemView.findViewById(R.id.tv8761);
        ImageView iv679 = helper.itemView.findViewById(R.id.iv679);
        TextView tvdt1 = helper.itemView.findViewById(R.id.tvdt1);
        RecyclerView rv1 = helper.itemView.findViewById(R.id.rv1);


        // True only when the stage has a non-null, non-empty level list. It decides both whether
        // the expand button is shown and whether set_which builds the nested grid.
        boolean hafchild_1 = false;
        if (item.getLevels() != null && !item.getLevels().isEmpty()) {
            hafchild_1 = true;
        }

        // Unlocked stages show rl66 and hide rl6, and locked stages do the opposite further down.
        // Both visibilities are set on each bind because RecyclerView reuses holders from other
        // rows.
        if(item.getEnable()){
            // 显示解锁的图？
            rl66.setVisibility(View.VISIBLE);
            rl6.setVisibility(View.GONE);

            // 防止没有子目录的时候，标题不能显示出来。
            tv133.setText(item.getCatalogName());
            // For an id outside "1" to "5" none of the branches below runs, so these catalog names
            // are what the row keeps.
            tvdt1.setText(item.getCatalogName());

            // Each of the five branches sets the same group of views and differs only in drawables
            // and accent color, so a holder reused from another stage is fully overwritten. The
            // collapsed icon is set first and replaced by the expanded icon only when levels
            // exist.
            if(level_1.equals(item.getId())){

                rl66.setBackgroundResource(R.drawable.bg_bk22);
                ivn1.setImageResource(R.mipmap.icon_dt5);
                ivdt2.setImageResource(R.mipmap.icon_dt6);
                ivdt1.setImageResource(R.mipmap.icon_dt45);
                // With levels the grid starts expanded: rl5725 is visible, the expanded icon
                // shows, and the button is enabled and given a toggle listener.
                if (hafchild_1) {
                    ivdt1.setImageResource(R.mipmap.icon_dt7);
                    ivdt1.setVisibility(View.VISIBLE);
                    rl5725.setVisibility(View.VISIBLE);

                    ivdt1.setEnabled(true);
                    // Toggles on the current visibility of rl5725 rather than a stored flag, so a
                    // rebind that resets it to VISIBLE also resets the toggle. Visible becomes
                    // GONE with the collapsed icon; otherwise it becomes VISIBLE with the expanded
                    // icon. The tracking call then records the click for analytics.
                    ivdt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rl5725.getVisibility() == View.VISIBLE) {
                                ivdt1.setImageResource(R.mipmap.icon_dt45);
                                rl5725.setVisibility(View.GONE);
                            } else {
                                rl5725.setVisibility(View.VISIBLE);
                                ivdt1.setImageResource(R.mipmap.icon_dt7);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // Without levels the button is disabled, its listener removed, and both it and
                    // the grid hidden, so a holder recycled from a stage with levels cannot still
                    // toggle a grid.
                    ivdt1.setEnabled(false);
                    ivdt1.setOnClickListener(null);
                    rl5725.setVisibility(View.GONE);
                    ivdt1.setVisibility(View.GONE);
                }

                // The fixed title replaces the catalog name set above, and the same accent color
                // goes to tv133, tv8761 and tvdt1.
                tv133.setText("备考规划");
                tv133.setTextColor(Color.parseColor("#FF2774F3"));
                // This listener only records the click for analytics. ll6833 is also registered
                // for item-child clicks at the end of convert.
                ll6833.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ll6833.setBackgroundResource(R.drawable.bg_bk21);
                tv8761.setTextColor(Color.parseColor("#FF2774F3"));
                iv679.setImageResource(R.mipmap.icon_dt8);
                tvdt1.setText("沉心求索新知，聚力勇攀高峰");
                tvdt1.setTextColor(Color.parseColor("#FF2774F3"));

            }
            //基础巩固
            if(level_2.equals(item.getId())){

                // Same steps as the stage "1" branch, with this stage's drawables and the accent
                // color #FF598F73.
                rl66.setBackgroundResource(R.drawable.bg_bk29);
                ivn1.setImageResource(R.mipmap.icon_dt24);
                ivdt2.setImageResource(R.mipmap.icon_dt36);
                ivdt1.setImageResource(R.mipmap.icon_dt28);
                if (hafchild_1) {
                    ivdt1.setImageResource(R.mipmap.icon_dt41);
                    ivdt1.setVisibility(View.VISIBLE);
                    rl5725.setVisibility(View.VISIBLE);

                    ivdt1.setEnabled(true);
                    ivdt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rl5725.getVisibility() == View.VISIBLE) {
                                ivdt1.setImageResource(R.mipmap.icon_dt28);
                                rl5725.setVisibility(View.GONE);
                            } else {
                                rl5725.setVisibility(View.VISIBLE);
                                ivdt1.setImageResource(R.mipmap.icon_dt41);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ivdt1.setEnabled(false);
                    ivdt1.setOnClickListener(null);
                    rl5725.setVisibility(View.GONE);
                    ivdt1.setVisibility(View.GONE);
                }

                tv133.setText("基础巩固");
                tv133.setTextColor(Color.parseColor("#FF598F73"));
                ll6833.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ll6833.setBackgroundResource(R.drawable.bg_bk25);
                tv8761.setTextColor(Color.parseColor("#FF598F73"));
                iv679.setImageResource(R.mipmap.icon_dt32);
                tvdt1.setText("典藏典籍字词，夯实学识根基");
                tvdt1.setTextColor(Color.parseColor("#FF598F73"));
            }
            //专项突破
            if(level_3.equals(item.getId())){

                // Same steps as the stage "1" branch, with this stage's drawables and the accent
                // color #FFBB7F25.
                rl66.setBackgroundResource(R.drawable.bg_bk30);
                ivn1.setImageResource(R.mipmap.icon_dt25);
                ivdt2.setImageResource(R.mipmap.icon_dt37);
                ivdt1.setImageResource(R.mipmap.icon_dt29);
                if (hafchild_1) {
                    ivdt1.setImageResource(R.mipmap.icon_dt42);
                    ivdt1.setVisibility(View.VISIBLE);
                    rl5725.setVisibility(View.VISIBLE);

                    ivdt1.setEnabled(true);
                    ivdt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rl5725.getVisibility() == View.VISIBLE) {
                                ivdt1.setImageResource(R.mipmap.icon_dt29);
                                rl5725.setVisibility(View.GONE);
                            } else {
                                rl5725.setVisibility(View.VISIBLE);
                                ivdt1.setImageResource(R.mipmap.icon_dt42);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ivdt1.setEnabled(false);
                    ivdt1.setOnClickListener(null);
                    rl5725.setVisibility(View.GONE);
                    ivdt1.setVisibility(View.GONE);
                }

                tv133.setText("专项突破");
                tv133.setTextColor(Color.parseColor("#FFBB7F25"));
                ll6833.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ll6833.setBackgroundResource(R.drawable.bg_bk26);
                tv8761.setTextColor(Color.parseColor("#FFBB7F25"));
                iv679.setImageResource(R.mipmap.icon_dt33);
                tvdt1.setText("分项打磨学识，潜心精进修为");
                tvdt1.setTextColor(Color.parseColor("#FFBB7F25"));
            }
            //真题强化
            if(level_4.equals(item.getId())){

                // Same steps as the stage "1" branch, with this stage's drawables and the accent
                // color #FF5952C4.
                rl66.setBackgroundResource(R.drawable.bg_bk31);
                ivn1.setImageResource(R.mipmap.icon_dt26);
                ivdt2.setImageResource(R.mipmap.icon_dt38);
                ivdt1.setImageResource(R.mipmap.icon_dt30);
                if (hafchild_1) {
                    ivdt1.setImageResource(R.mipmap.icon_dt43);
                    ivdt1.setVisibility(View.VISIBLE);
                    rl5725.setVisibility(View.VISIBLE);

                    ivdt1.setEnabled(true);
                    ivdt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rl5725.getVisibility() == View.VISIBLE) {
                                ivdt1.setImageResource(R.mipmap.icon_dt30);
                                rl5725.setVisibility(View.GONE);
                            } else {
                                rl5725.setVisibility(View.VISIBLE);
                                ivdt1.setImageResource(R.mipmap.icon_dt43);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ivdt1.setEnabled(false);
                    ivdt1.setOnClickListener(null);
                    rl5725.setVisibility(View.GONE);
                    ivdt1.setVisibility(View.GONE);
                }

                tv133.setText("真题强化");
                tv133.setTextColor(Color.parseColor("#FF5952C4"));
                ll6833.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ll6833.setBackgroundResource(R.drawable.bg_bk27);
                tv8761.setTextColor(Color.parseColor("#FF5952C4"));
                iv679.setImageResource(R.mipmap.icon_dt34);
                tvdt1.setText("精研过往考题，参悟治学要义");
                tvdt1.setTextColor(Color.parseColor("#FF5952C4"));
            }
            //考前冲刺
            if(level_5.equals(item.getId())){

                // Same steps as the stage "1" branch, with this stage's drawables and the accent
                // color #FF117FAA.
                rl66.setBackgroundResource(R.drawable.bg_bk32);
                ivn1.setImageResource(R.mipmap.icon_dt27);
                ivdt2.setImageResource(R.mipmap.icon_dt39);
                ivdt1.setImageResource(R.mipmap.icon_dt31);
                if (hafchild_1) {
                    ivdt1.setImageResource(R.mipmap.icon_dt44);
                    ivdt1.setVisibility(View.VISIBLE);
                    rl5725.setVisibility(View.VISIBLE);

                    ivdt1.setEnabled(true);
                    ivdt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rl5725.getVisibility() == View.VISIBLE) {
                                ivdt1.setImageResource(R.mipmap.icon_dt31);
                                rl5725.setVisibility(View.GONE);
                            } else {
                                rl5725.setVisibility(View.VISIBLE);
                                ivdt1.setImageResource(R.mipmap.icon_dt44);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    ivdt1.setEnabled(false);
                    ivdt1.setOnClickListener(null);
                    rl5725.setVisibility(View.GONE);
                    ivdt1.setVisibility(View.GONE);
                }

                tv133.setText("考前冲刺");
                tv133.setTextColor(Color.parseColor("#FF117FAA"));
                ll6833.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                ll6833.setBackgroundResource(R.drawable.bg_bk28);
                tv8761.setTextColor(Color.parseColor("#FF117FAA"));
                iv679.setImageResource(R.mipmap.icon_dt35);
                tvdt1.setText("临场试炼心性，从容应对考验");
                tvdt1.setTextColor(Color.parseColor("#FF117FAA"));
            }



            // 是否显示二级目录
            if (hafchild_1) {
                // set_which receives the whole holder and stage, looks up rv1 itself and replaces
                // its adapter on every bind.
                set_which(helper,item);
            }else {
                // Clearing the adapter stops a recycled holder from showing the previous stage's
                // level cells.
                rv1.setAdapter(null);
            }



        }else{
            //显示没解锁的图
            rl6.setVisibility(View.VISIBLE);
            rl66.setVisibility(View.GONE);
        }

        // Runs for locked and unlocked rows alike, so clicks on ll6833 reach whatever item-child
        // click listener is set on this adapter.
        helper.addOnClickListener(R.id.ll6833);
    }

    /**
     * Builds a fresh Dt1AdapterItem1 and FlexboxLayoutManager on each call, and changes the
     * stage's own level list in place. convert calls it only when the stage has levels.
     */
    public void set_which( BaseViewHolder helper, final PreparationMapStage item) {

        RecyclerView rv1 = helper.itemView.findViewById(R.id.rv1);



        final Dt1AdapterItem1 adapteritem = new Dt1AdapterItem1();
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration((int) DeviceUtil.dp2px(mContext, 0)
                , (int) DeviceUtil.dp2px(mContext,0)
                , false);
        // Cells wrap onto new lines once a row is full. Dt1AdapterItem1 gives cells a 20% basis,
        // so five fit per line, which is why the list is padded to multiples of five.
        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(mContext);

        layoutManager1.setFlexWrap(FlexWrap.WRAP); // 布局换行效果
        layoutManager1.setFlexDirection(FlexDirection.ROW); // 排列方式
        layoutManager1.setAlignItems(AlignItems.CENTER);
        layoutManager1.setJustifyContent(JustifyContent.FLEX_START);
        rv1.setLayoutManager(layoutManager1);

        rv1.setAdapter(adapteritem);
        final List<PreparationMapLevel> levels = item.getLevels();
        List<PreparationMapLevel> list3;

        if (levels != null && !levels.isEmpty() && levels.size()>0) {
            for (int i = 0; i < levels.size(); i++) {
                // Every real level takes the stage's id, so Dt1AdapterItem1 can pick the stage's
                // colors and icons by the same "1" to "5" keys. Ids already "0" are filler and are
                // left alone so they stay hidden.
                if (!"0".equals(levels.get(i).getId())) {
                    levels.get(i).setId(item.getId()+"");
                }
            }
            // 添加无效数据
            int ss= levels.size()%5;
            // Example: 7 levels gives ss = 2 and cont = 3, so three filler cells make 10, two full
            // rows. 5 or 10 levels gives cont = 0. Filler is added to the stage's own list, so a
            // later bind of the same stage finds a multiple of five and adds nothing more.
            int cont= ss==0?0:5-ss;
            for(int i=0;i<cont;i++){
                PreparationMapLevel pre= new PreparationMapLevel();
                // Id "0" marks the cell as filler. Dt1AdapterItem1 hides its icon, text and
                // divider, and the id rewrite above skips it.
                pre.setId("0");
                pre.setCatalogKey("");
                pre.setCatalogName("");
                pre.setCompleted(false);
                pre.setChildren(new ArrayList<>());
                levels.add(pre);
            }

            list3 = levels;
        } else {
            list3 = new ArrayList<>();
        }

        adapteritem.setNewData( list3);
        // On a click on a registered child view (llc1 in Dt1AdapterItem1), the level at the
        // clicked position supplies parentKey and catalogKey, and the enclosing stage supplies its
        // catalogKey. All three go out with a fixed tag on the default EventBus to whichever
        // subscriber handles that tag. Filler cells carry an empty catalogKey.
        adapteritem.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            PreparationMapLevel item2 = adapteritem.getItem(position);
            String parentKey=item2.getParentKey();//父亲ID
            String catalogKey=item2.getCatalogKey();//子级ID
            String catalogKeyOrID=item.getCatalogKey();//父亲ID
            EventBus.getDefault().post(new EventMsgDt("地图首页_备考地图_二级跳转",parentKey,catalogKey,catalogKeyOrID));

        }
        });
    }


    /**
     * Flips rl5725 between VISIBLE and GONE in the same way as the click listeners in convert,
     * always with the stage "3" icon pair. The item argument is not read.
     */
    public void set_which2(BaseViewHolder helper, final BjyyBeanYewu3 item) {
        RelativeLayout rl5725 = helper.itemView.findViewById(R.id.rl5725);
        ImageView ivdt1 = helper.itemView.findViewById(R.id.ivdt1);
        if (rl5725.getVisibility() == View.VISIBLE) {
            ivdt1.setImageResource(R.mipmap.icon_dt29);
            rl5725.setVisibility(View.GONE);
        } else {
            rl5725.setVisibility(View.VISIBLE);
            ivdt1.setImageResource(R.mipmap.icon_dt42);
        }
    }

}
