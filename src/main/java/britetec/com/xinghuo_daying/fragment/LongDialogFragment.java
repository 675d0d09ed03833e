/*
 * Lists the chapters of one paper whose names start with a letter picked by the type argument, and
 * opens ListenActivity at the tapped chapter. onCreate reads paperId and type from the arguments
 * newInstance built; when the paper is stored locally setData filters its chapters, otherwise the
 * chapter list is requested over HTTP and replaces newTypeListenChapterList in onRequestSuccess.
 * LongDialogAdapter renders that shared list, numbering rows from 1. On a tap, the host activity's
 * full chapter list is sent when it has one, with the position found by chapter id; otherwise the
 * shown list and the tapped index are sent.
 */
package britetec.com.xinghuo_daying.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.activity.ListenActivity;
import britetec.com.xinghuo_daying.activity.NewTypeListenListActivity;
import britetec.com.xinghuo_daying.base.BasePullFragment;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapter;
import britetec.com.xinghuo_daying.entity.NewTypeListenChapterTitle;
import britetec.com.xinghuo_daying.http.NewTypeListenChapterListHttp;
import britetec.com.xinghuo_daying.utils.ORMLiteDaoNewTypeUtils;

public class LongDialogFragment extends BasePullFragment {
    /**
     * newTitle holds every chapter of the stored paper; newTypeListenChapterList is the subset
     * read by the adapter and the click handler.
     */
    private List<NewTypeListenChapter> newTypeListenChapterList, newTitle;
    private String paperId;                                                                         //试卷ID
    private String type;
    private NewTypeListenChapterListHttp newTypeListenChapterListHttp = new NewTypeListenChapterListHttp(getActivity(), this);
    private ORMLiteDaoNewTypeUtils utils = new ORMLiteDaoNewTypeUtils(getActivity());
    private PullToRefreshListView lvLongDialog;
    private LongDialogAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paperId = getArguments().getString("paperId");
        type = getArguments().getString("type");
        adapter = new LongDialogAdapter();
        // A non-empty local result means the paper is already stored, so filtering happens
        // locally; type 01, 02 and 03 select names starting with N, C and P, and any other type
        // selects R.
        List list = utils.qryWsldForId(paperId);
        if (list.size() != 0) {
            if ("01".equals(type)) {
                setData("N");
            } else if ("02".equals(type)) {
                setData("C");
            } else if ("03".equals(type)) {
                setData("P");
            } else {
                setData("R");
            }
            adapter.notifyDataSetChanged();
        } else {
            newTypeListenChapterListHttp.requestChapterList(type, paperId);
        }
    }

    /**
     * Rebuilds the list from the first stored record's chapters, keeping those whose first
     * character equals name. Example: with name "C", chapters "C1" and "C2" are kept and "N1" is
     * dropped. A chapter with an empty name would make substring throw.
     */
    public void setData(String name) {
        newTitle = utils.qryWsldForId(paperId).get(0).getNtlcList();
        newTypeListenChapterList = new ArrayList<>();
        for (int i = 0; i < newTitle.size(); i++) {
            String str = newTitle.get(i).getName();
            if (name.equals(str.substring(0, 1))) {
                newTypeListenChapterList.add(newTitle.get(i));
            }
        }

    }

    /**
     * Values travel in arguments, which onCreate reads back under the same "paperId" and "type"
     * keys.
     */
    public static LongDialogFragment newInstance(String id, String type) {
        LongDialogFragment longDialogFragment = new LongDialogFragment();
        Bundle args = new Bundle();
        args.putString("paperId", id);
        args.putString("type", type);
        longDialogFragment.setArguments(args);
        return longDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_long_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvLongDialog = (PullToRefreshListView) view.findViewById(R.id.lvLongDialog);
        // Pull-to-refresh is disabled, so the view behaves as a plain list.
        lvLongDialog.setMode(PullToRefreshBase.Mode.DISABLED);
        lvLongDialog.getRefreshableView().setDividerHeight(1);
        lvLongDialog.setAdapter(adapter);

        lvLongDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the host to be NewTypeListenListActivity; any other host
                // throws ClassCastException here.
                NewTypeListenListActivity activity = ((NewTypeListenListActivity) getActivity());
                List<NewTypeListenChapter> allList = activity.getNewTypeListenChapterList();
                if (allList == null || allList.size() == 0) {
                    Intent intent = new Intent(getActivity(), ListenActivity.class);
                    intent.putExtra("paperId", paperId);
                    intent.putExtra("type", type);
                    intent.putExtra("chapter", (Serializable) newTypeListenChapterList);
                    // position - 1 turns the list position into an index into
                    // newTypeListenChapterList, the first chapter arriving as position 1.
                    intent.putExtra("position", position - 1);
                    intent.putExtra("paperName", activity.paperName);
                    startActivity(intent);
                } else {
                    NewTypeListenChapter chapter = newTypeListenChapterList.get(position - 1);
                    int selectedIndex = 0;
                    // Linear search by id: with no match index 0 is sent, and with duplicate ids
                    // the last match wins.
                    for (int i = 0; i < allList.size(); i++) {
                        NewTypeListenChapter ch = allList.get(i);
                        if (ch.getId().equals(chapter.getId())) {
                            selectedIndex = i;
                        }
                    }
                    Intent intent = new Intent(getActivity(), ListenActivity.class);
                    intent.putExtra("paperId", paperId);
                    intent.putExtra("type", type);
                    // Sending the full list lets ListenActivity move across all chapters, not just
                    // the filtered ones.
                    intent.putExtra("chapter", (Serializable) allList);
                    intent.putExtra("position", selectedIndex);
                    intent.putExtra("paperName", activity.paperName);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        switch (requestCode) {
            // Chapter list from the HTTP request made in onCreate when nothing was stored locally;
            // it replaces the list unfiltered.
            case 0:
                // 请求试卷章节返回
                newTypeListenChapterList = newTypeListenChapterListHttp.getNewTypeListenChapterList();
                adapter.notifyDataSetChanged();

                break;
        }
    }

    class LongDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list, before data arrives, shows zero rows.
            return newTypeListenChapterList == null ? 0 : newTypeListenChapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return newTypeListenChapterList == null || newTypeListenChapterList.size() == 0
                    ? null : newTypeListenChapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyViewHolder holder;
            // Rows are recycled: a new view is inflated and its holder cached in the tag only when
            // convertView is null.
            if (convertView == null) {

                convertView = View.inflate(getActivity(), R.layout.item_expand_child_view, null);
                holder = new MyViewHolder();

                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.time = ((TextView) convertView.findViewById(R.id.time));
                holder.price = ((TextView) convertView.findViewById(R.id.price));

                convertView.setTag(holder);
            } else {

                holder = (MyViewHolder) convertView.getTag();
            }

            NewTypeListenChapter chapter = newTypeListenChapterList.get(position);
            // Rows are numbered from 1 in the title view, the chapter name goes in the time view,
            // and price is cleared so a recycled row shows nothing there.
            holder.title.setText((position + 1) + "");
            holder.time.setText(chapter.getName());
            holder.price.setText("");


            return convertView;
        }

        class MyViewHolder {
            TextView title, time, price;
        }
    }
}
