/*
 * Shows the ability report screen. It asks the presenter for the ability result, then draws a
 * radar chart, a total score and a weighted bar from it, requests per-item detail for a list, and
 * can share the result. initData calls loadAbility. loadAbilitySuccess stores the response in
 * abilityResponse, which the share, title and description methods later read, and it calls
 * getDetail, whose result arrives in loadDetailSuccess. A tap on the rule icon lays a rule layout
 * over the window content, and a tap on that layout removes it.
 */
package britetec.com.xinghuo_daying.ui.ability_report;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.base.BaseActivity;
import britetec.com.xinghuo_daying.databinding.ActivityAbilityReportBinding;
import britetec.com.xinghuo_daying.model.RequestShare;
import britetec.com.xinghuo_daying.model.ResponseShare;
import britetec.com.xinghuo_daying.model.SPAbilityResponse;
import britetec.com.xinghuo_daying.model.SPAbilityitem;
import britetec.com.xinghuo_daying.ui.ability_report.adapter.AbilityDetailAdapter;
import britetec.com.xinghuo_daying.utils.ShareUtils;
import britetec.com.xinghuo_daying.utils.SpUtil;

public class AbilityReportActivity extends BaseActivity<AbilityReportPresenter, ActivityAbilityReportBinding> implements AbilityReportContract.View {

	private AbilityDetailAdapter mAdapter;
	private SPAbilityResponse abilityResponse;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ability_report;
	}

	@Override
	public void initView() {

		mViewBinding.tlAbilityReport.tvExit.setImageResource(R.drawable.ic_close);
		// setPadding takes pixels, not dp, so this inset varies with screen density.
		mViewBinding.tlAbilityReport.tvExit.setPadding(50, 50, 50, 50);
		
		mViewBinding.rvSpecialDetail.setLayoutManager(new LinearLayoutManager(mContext));
		mViewBinding.rvSpecialDetail.setNestedScrollingEnabled(false);
		
		mViewBinding.tlAbilityReport.setRightImg(getResources().getDrawable(R.drawable.ic_sp_share));
		
		initEvent();
	}

	@Override
	public void initData() {
		mPresenter.loadAbility();
	}

	private void initEvent() {
		mViewBinding.tlAbilityReport.setExit(view -> finish());
		mViewBinding.tlAbilityReport.setRightClick(view -> shareRequest());
		mViewBinding.ivReportRule.setOnClickListener(view -> showRule());
	}

	private void showRule() {
		// Walks up from the list to the window's content frame so that the rule layout is added
		// over the whole content; if no such ancestor is found, nothing is shown.
		ViewGroup contentView = getRootViewGroup(mViewBinding.rvSpecialDetail);
		if(contentView != null){
			View view = getLayoutInflater().inflate(R.layout.sp_ability_rule,null);
			// The overlay removes itself when tapped; each tap on the rule icon adds a new copy,
			// and each copy has to be dismissed on its own.
			view.setOnClickListener(v -> {
				contentView.removeView(view);
			});
			contentView.addView(view);
		}
	}

	/**
	 * Recurses through parents until it reaches a FrameLayout whose id is android.R.id.content,
	 * and returns null once it runs out of parents.
	 */
	private ViewGroup getRootViewGroup(View view){
		ViewGroup parent = (ViewGroup)view.getParent();
		if(parent != null){
			if(parent instanceof FrameLayout && parent.getId() == android.R.id.content){
				return parent;
			}else if(parent instanceof View){
				return getRootViewGroup(parent);
			}else{
				return null;
			}
		}else{
			return null;
		}
	}

	@Override
	public void onError(int type, String errorMsg) {

	}

	@Override
	public void loadDetailSuccess(List<SPAbilityitem> people) {
		mAdapter = new AbilityDetailAdapter(R.layout.item_ability_report,people);
		mViewBinding.rvSpecialDetail.setAdapter(mAdapter);
	}

	@Override
	public void loadAbilitySuccess(SPAbilityResponse abilityResponse) {
		this.abilityResponse = abilityResponse;
		
		initRadarViewData();
		// The score is truncated to int before the bar weights are chosen, so 424.9 counts as 424.
		initScore((int)this.abilityResponse.getScore(),mViewBinding.vWeight1,mViewBinding.vWeight2);
		// Detail loading starts only after the ability result arrives, because it sends that
		// result's score list.
		mPresenter.getDetail(abilityResponse.getScoreList());
	}

	/**
	 * Does nothing until loadAbilitySuccess has run, since abilityResponse is null before that. Only the
	 * total and each item's score are serialized into the share payload.
	 */
	private void shareRequest() {
		if (abilityResponse == null) {
			return;
		}
		SPAbilityResponse requestBean = new SPAbilityResponse();
		requestBean.setScore(abilityResponse.getScore());
		List<SPAbilityitem> items = new ArrayList<>();
		for (SPAbilityitem people : abilityResponse.getScoreList()) {
			SPAbilityitem item = new SPAbilityitem();
			item.setScore(people.getScore());
			items.add(item);
		}
		requestBean.setScoreList(items);
		// The Gson JSON of the trimmed copy is the third RequestShare argument; the reply comes
		// back through shareSuccess.
		RequestShare requestShare = new RequestShare("7", null, new Gson().toJson(requestBean));
		mPresenter.shareRequest(requestShare);
	}

	@Override
	public void shareSuccess(ResponseShare share) {
		// abilityResponse is non-null here, because the presenter calls shareSuccess only for a
		// request made by shareRequest, which returns early without a response.
		ShareUtils.SHARE.share(this, getMyTitle((int)abilityResponse.getScore()), getDescription(), share.getUrl());
	}

	/**
	 * Picks a level word by score band: below 350, below 425, below 550, below 710, or 710 and up.
	 * For example, 500 falls in the third band. The first three boundaries match those in
	 * initScore.
	 */
	private String getMyTitle(int score) {
		StringBuffer title = new StringBuffer("我在星火英语的能力等级为");
		if (score < 350) {
            title.append("学渣");
        } else if (score < 425) {
            title.append("学弱");
        } else if (score < 550) {
            title.append("学民");
        } else if (score < 710) {
            title.append("学霸");
        } else {
            title.append("学神");
        }
		title.append("，你也来试试？");
		return title.toString();
	}
	
	private String getDescription() {
		StringBuffer desc = new StringBuffer();
		// The section code of the stored user decides the prefix: codes 1 and 2 both append the
		// same text, and any other code adds none.
		int sectionCode = SpUtil.getUser().getSectionCode();
        switch (sectionCode) {
            case 1:
                desc.append("四级");
                break;
            case 2:
                desc.append("四级");
                break;
            default:
                break;
        }
        // Unlike the title and the on-screen total, the score here is appended without an int
        // cast.
        desc.append("能力预估分为").append(""+abilityResponse.getScore()).append("分，你还不戳进来看看？");
		return desc.toString();
	}

	private void initRadarViewData() {
		// An entry is placed in the chart by its type, not by its position in the list.
		List<SPAbilityitem> lists = abilityResponse.getScoreList();

		// Five slots are filled by type, with 1 going to slot 0, 5 to slot 1, 3 to slot 2, 4 to
		// slot 3 and 2 to slot 4, and each abilityValue is scaled by 100, so 0.8 becomes 80. Slots
		// with no matching entry stay 0, and a later entry of the same type overwrites an earlier
		// one.
		float[] scores = new float[5];
		for (SPAbilityitem people : lists) {
			switch (people.getType()) {
				case 1:
					scores[0] = people.getAbilityValue() * 100;
					break;
				case 2:
					scores[4] = people.getAbilityValue() * 100;
					break;
				case 3:
					scores[2] = people.getAbilityValue() * 100;
					break;
				case 4:
					scores[3] = people.getAbilityValue() * 100;
					break;
				case 5:
					scores[1] = people.getAbilityValue() * 100;
					break;
					default:
						break;
			}
		}
		
		mViewBinding.radarView.setData(scores);
		mViewBinding.radarView.invalidate();
		// The total is shown truncated to a whole number.
		mViewBinding.setTotalScor(""+(int)abilityResponse.getScore());
	}

	/**
	 * Splits a bar between two views by layout weights that sum to 8: below 350 gives 1:7, 350 to
	 * 424 gives 3:5, 425 to 549 gives 5:3, and 550 or more keeps the default 7:1. For example, 430
	 * fails the first two tests and takes 5:3.
	 */
	private void initScore(int score, View weightView1, View vWeight2) {
		float weight1 = 7f;
		float weight2 = 1f;
		if(score <= 249 || score < 350){
			weight1 = 1f;
			weight2 = 7f;
		}else if(score == 350 || score < 425){
			weight1 = 3f;
			weight2 = 5f;
		}else if(score == 425 || score < 550){
			weight1 = 5f;
			weight2 = 3f;
		}
		
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,1,weight1);// 宽度为0，高度为1,不给控件设置权重默认为0
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,1,weight2);
		
		weightView1.setLayoutParams(params1);
		vWeight2.setLayoutParams(params2);
	}
}
