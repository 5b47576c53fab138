/*
 * Shows the user's notes as a paged list with pull-to-refresh, load-more, per-row delete and
 * tap-to-edit, all requested through the injected presenter. initViewAndData sets up the title
 * bar, RecyclerView and refresh listeners, then asks for page one. Each page reply in
 * httpCallback(NoteListResponse) is appended to mList, which the adapter reads directly. A delete
 * queues its row in delInfos before the request is sent, so the delete reply can find that row.
 * Coming back from NoteToEditActivity with result code 10 reloads the list from page one.
 */
package com.jalvivan.excel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.excel.R;
import com.jalvivan.excel.base.BaseMvpActivity;
import com.jalvivan.excel.base.BaseResponse;
import com.jalvivan.excel.bean.NoteListBean;
import com.jalvivan.excel.response.NoteListResponse;
import com.jalvivan.excel.ui.activity.contract.NoteListContract;
import com.jalvivan.excel.ui.activity.presenter.NoteListPresenter;
import com.jalvivan.excel.ui.view.SlideRecyclerView;
import com.jalvivan.excel.utils.TitleBarUtils;
import com.jalvivan.excel.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class NoteListActivity extends BaseMvpActivity<NoteListPresenter> implements NoteListContract.View {
    private Context mContext;

    public ImageView img_w;

    public TextView tv_context;

    public SmartRefreshLayout mRefreshLayout;

    public SlideRecyclerView mRecyclerView;

    public View custom_null_layout;

    /**
     * Rows from every loaded page, in arrival order. The adapter indexes straight into this list,
     * so it must exist before the adapter is attached.
     */
    private List<NoteListResponse.NoteListInfo> mList = null;
    private NoteListAdapter noteListAdapter;
    /**
     * Page numbers start at 1. Refresh and an edit return reset this to 1, and load-more
     * increments it before requesting; each request asks for pageSize (10) rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Rows whose delete was requested, oldest first; each BaseResponse callback answers the oldest
     * and, on success, removes that row.
     */
    private ArrayDeque<NoteListResponse.NoteListInfo> delInfos = new ArrayDeque<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        tv_context.setText("我的笔记为空，赶快去学习吧");
        //集合实例化
        if (mList == null) {
            mList = new ArrayList<>();
        }

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("笔记");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initData();

        noteListAdapter = new NoteListAdapter();
        //设置布局显示方式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        //设置分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(noteListAdapter);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared and the adapter notified before page one is requested, so the
                // reply replaces the old rows instead of adding to them; finishRefresh(200) ends
                // the spinner after 200 ms whether or not the reply has come.
                pageNum = 1;
                mList.clear();
                noteListAdapter.notifyDataSetChanged();
                initData();
                refreshLayout.finishRefresh(200);
            }
        });
        //上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After pages 1 and 2 are shown, pageNum becomes 3 and that page's rows are
                // appended when they arrive.
                pageNum =pageNum+1;
                initData();
                refreshLayout.finishLoadMore(200);
            }
        });


    }

    /**
     * Builds the request from the current pageNum and pageSize, so callers must set pageNum before
     * calling this.
     */
    private void initData() {
        NoteListBean noteListBean = new NoteListBean();
        noteListBean.setPageNum(pageNum);
        noteListBean.setPageSize(pageSize);
        mPresenter.noteList(noteListBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 matches the request code used when opening the editor and the result
        // NoteToEditActivity sets after a successful save; any other result leaves the list as it
        // is.
        if (resultCode == 10) {
            pageNum = 1;
            mList.clear();
            noteListAdapter.notifyDataSetChanged();
            initData();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.note_list_activity;
    }

    @Override
    public void httpCallback(NoteListResponse response) {
        // A non-empty page is appended. An empty page 1 means there are no notes at all, so the
        // empty-state layout replaces the list; an empty later page only shows a no-more-data
        // toast.
        if (response.isSuccess()) {
            List<NoteListResponse.NoteListInfo> noteListInfos = response.getList();
            if (noteListInfos != null && noteListInfos.size()>0) {
                mList.addAll(noteListInfos);
                noteListAdapter.notifyDataSetChanged();
            } else {
                if (pageNum == 1) {
                    custom_null_layout.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {

                    ToastUtils.shortShowStr(mContext,"暂无更多数据");
                }

            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    /**
     * Delete result. On success the oldest row asked for is removed, and the empty-state layout
     * replaces the list once no rows are left.
     */
    @Override
    public void httpCallback(BaseResponse response) {
        // The entry is polled before success is checked, so a failed delete also drops its entry
        // and the queue stays in step with the replies.
        NoteListResponse.NoteListInfo delInfo = delInfos.poll();
        if (response.isSuccess()) {
            ToastUtils.shortShowStr(mContext, "删除成功");
            // remove(Object) removes the first row equal to delInfo, not a row at a position.
            mList.remove(delInfo);
            noteListAdapter.notifyDataSetChanged();
            if (mList.size() <= 0) {
                custom_null_layout.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String str) {
        // Failures show a fixed resource string; the text in str is not shown. Which request failed
        // is not known, so no row waits for a delete answer any more.
        delInfos.clear();
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    /**
     * Inner, non-static class so the delete listener can reach mList, delInfos and mPresenter of
     * the enclosing activity.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time, tv_del;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read at click time, so after earlier removals the
                    // tapped row still maps to its current index in mList.
                    int pos = getAdapterPosition();
                    // Queued before the request is sent, so the queue order matches the order of
                    // delete requests.
                    delInfos.add(mList.get(pos));
                    //调用删除接口
                    mPresenter.deleteNote(mList.get(pos).getId());
                }
            });

        }
    }

    /**
     * Reads mList directly. A single click listener, the adapter itself, serves every row and
     * finds that row's data through the view tag.
     */
    public class NoteListAdapter extends RecyclerView.Adapter<ViewHolder> implements View.OnClickListener {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.note_list_layout_item, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // The listener is attached once per created view; the tag is reset on every bind, so a
            // recycled view opens the note it currently shows.
            view.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            viewHolder.tv_title.setText(mList.get(i).getName());
            viewHolder.tv_time.setText(mList.get(i).getLastUpdateTime());
            //将数据保存在itemView的Tag中，以便点击时进行获取
            viewHolder.itemView.setTag(mList.get(i));
        }


        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View view) {
            // The tag is the row object stored in onBindViewHolder. Its id and resId go to the
            // editor, and request code 10 ties the return to onActivityResult.
            NoteListResponse.NoteListInfo mData = (NoteListResponse.NoteListInfo) view.getTag();
            Intent intent = new Intent(mContext, NoteToEditActivity.class);
            intent.putExtra("id", mData.getId());
            intent.putExtra("resId", mData.getResId());
            startActivityForResult(intent, 10);

        }
    }
}
