/*
 * Loads the user's addresses and notice items from the address model, fills a swipe list with them
 * and keeps an empty view and a notice-board fragment in step with the response. Tapping an item
 * opens the add/edit screen in edit mode, and the add row opens it in add mode. The result codes
 * that screen returns trigger a reload. When started with isClickAddressView, tapping an item
 * instead returns that address with code 258. Leaving through back or the left button without a
 * pick returns the first address with 258, or 259 when the list is empty.
 */
package cn.norletor.game.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.bean.GetLocationInfoContainer;
import cn.norletor.game.bean.notice.NoticeBoard;
import cn.norletor.game.model.IAddressModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.impel.AddressModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.ui.adapter.AddressAdapter;
import cn.norletor.game.ui.fragment.NoticeBoardFragment;
import cn.norletor.game.utils.NoDoubleClickUtils;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mRecyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.mEmptyView)
    View mEmptyView;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * isClickAddressView turns on picker mode; isItemSelected records that a tapped address was
     * already set as the result, so returnResult leaves it alone.
     */
    private volatile boolean isClickAddressView = false;
    private volatile boolean isItemSelected = false;

    /**
     * The same list object is handed to the adapter, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<GetLocationInfo.DataBean> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter = null;
    private IAddressModel addressModel = null;
    private NoticeBoardFragment noticeBoardFragment;

    private void loadAddressList() {
        addressModel.loadAddressList(new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String result) {
                // An empty or null address list clears the list and shows the empty view; the
                // notice board is only updated when the container itself is non-null.
                GetLocationInfoContainer container = JsonUtils.fromJson(result, GetLocationInfoContainer.class);
                List<GetLocationInfo.DataBean> dataList = null;
                if (container != null) {
                    dataList = container.getAddress();
                    showNoticeBoard(container.getNotice());
                }
                if (dataList != null && !dataList.isEmpty()) {
                    addressList.clear();
                    addressList.addAll(dataList);
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    addressList.clear();
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                    if (mRecyclerView != null) {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
                // initView starts the load before it creates the adapter, hence the null check;
                // the list is filled either way.
                if (addressAdapter != null) {
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    // Unless an item was picked, hands back the first address or reports that there is none
    private void returnResult() {
        if (!isItemSelected) {
            if (addressList.size() == 0) {
                setResult(259);
            } else {
                GetLocationInfo.DataBean bean = addressList.get(0);
                setResult(258, new Intent().putExtra("addressBean", bean));
            }
        }
    }

    private void setupItemClick() {
        if (isClickAddressView) {
            // Only in picker mode does a tap return the tapped address with 258 and close the
            // screen.
            mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    isItemSelected = true;
                    setResult(258, new Intent()
                            .putExtra("addressBean", addressList.get(position)));
                    finish();
                }
            });
        }
    }

    private void openAddAddress() {
        if (!NoDoubleClickUtils.isFastDoubleClick()) {
            // Request code 5; the add screen answers 6 after a save.
            Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class)
                    .putExtra("isAddressListAdd", true);
            startActivityForResult(intent, 5);
        }
    }
    private void showNoticeBoard(List<NoticeBoard> list) {
        // A null or empty notice list removes a board that is showing. A non-empty list adds the
        // board only once, so later notices do not replace the ones already shown.
        if (list == null || list.isEmpty()) {
            if (noticeBoardFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(noticeBoardFragment)
                        .commitAllowingStateLoss();
                noticeBoardFragment = null;
            }
            return;
        }
        if (noticeBoardFragment != null) {
            return;
        }
        noticeBoardFragment = NoticeBoardFragment.newInstance(list);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // was saved, at the cost of the change being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.notice_board_container, noticeBoardFragment, "通告栏")
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        // The flag and model are set here; initView uses both through loadAddressList and
        // setupItemClick.
        isClickAddressView = getIntent().getBooleanExtra("isClickAddressView", false);
        addressModel = new AddressModel();
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        loadAddressList();
        mTitle.setText("地址管理");
        setupItemClick();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        addressAdapter = new AddressAdapter(this, addressList);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!NoDoubleClickUtils.isFastDoubleClick()) {
                    // Opens edit mode with the tapped address under the extra AddAddressActivity
                    // reads, using request code 7.
                    Intent intent = new Intent(AddressListActivity.this, AddAddressActivity.class)
                            .putExtra("isAddressListEdit", true)
                            .putExtra("defaultAddress", addressList.get(position));
                    startActivityForResult(intent, 7);
                }
            }
        });
        mRecyclerView.setAdapter(addressAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code only. 6 after an add, 8 after an edit and 9 after a delete
        // each reload the list; any other code, such as leaving the add screen with back, leaves
        // the list as it is.
        switch (resultCode) {
            case 6:
                loadAddressList();
                break;
            case 8:
                loadAddressList();
                break;
            case 9:
                loadAddressList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super finishes the activity.
        returnResult();
        super.onBackPressed();
    }

    @OnClick({R.id.left_button, R.id.rl_address})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                returnResult();
                finish();
                break;
            case R.id.rl_address:
                openAddAddress();
                break;
            default:
                break;
        }
    }
}
