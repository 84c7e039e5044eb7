/*
 * Collects a receiver name, phone, detailed address, region and default flag, then submits them
 * through the address model as a new or edited address. The intent flags read in initView choose
 * the mode. Edit mode fills the form from the passed address and offers deletion, while the other
 * flags only decide which result code and extras are set after a successful save. Region ids
 * arrive from the bottom picker through onAddressSelected and are held in fields until saveAddress
 * copies them into the address bean. After a successful save or delete the screen finishes itself
 * and reports what happened through its result code.
 */
package cn.norletor.game.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.norletor.game.R;
import cn.norletor.game.base.BaseActivity;
import cn.norletor.game.bean.GetLocationInfo;
import cn.norletor.game.model.IAddressModel;
import cn.norletor.game.model.callback.SYDialogCallback;
import cn.norletor.game.model.callback.SYStringCallback;
import cn.norletor.game.model.impel.AddressModel;
import cn.norletor.game.mvp.util.JsonUtils;
import cn.norletor.game.utils.AlertDialogUtil;
import cn.norletor.game.utils.DEBUG;
import cn.norletor.game.utils.NoDoubleClickUtils;
import cn.norletor.game.utils.ToastUtils;
import cn.norletor.game.utils.UIUtils;
import cn.norletor.game.utils.address.AddressSelector;
import cn.norletor.game.utils.address.BottomDialog;
import cn.norletor.game.utils.address.OnAddressSelectedListener;
import cn.norletor.game.utils.address.bean.City;
import cn.norletor.game.utils.address.bean.County;
import cn.norletor.game.utils.address.bean.Province;
import cn.norletor.game.utils.address.bean.Street;
import cn.norletor.game.view.EaseSwitchButton;

import io.reactivex.disposables.Disposable;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener,
        OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.right_button)
    TextView right_button;
    @BindView(R.id.btn_default)
    EaseSwitchButton btnDefault;

    @BindView(R.id.tv_area)
    TextView locationBtn;
    @BindView(R.id.et_contact)
    EditText contact;
    @BindView(R.id.et_detail_address)
    EditText detailLocation;
    @BindView(R.id.et_name)
    EditText shouhuo;
    @BindView(R.id.tv_save)
    TextView isSaveBtn;

    @BindView(R.id.mContainer)
    RelativeLayout mContainer;

    /**
     * Mode flags, read from intent extras of the same names; saveAddress checks them in this order
     * on success, so the first true one chooses the result code.
     */
    private boolean isDollFragmentAdd = false;
    private boolean isAddressListAdd = false;
    private boolean isAddressListEdit = false;
    private boolean fromGiftExchange = false;

    /**
     * Set just before a submission and cleared when its progress dialog is dismissed, so repeated
     * taps on save send one request at a time.
     */
    private volatile boolean isSubmitting = false;

    /**
     * The address being edited, taken from the defaultAddress extra. In add mode it may be null
     * until saveAddress creates one, and a save from the doll fragment replaces it with the parsed
     * server response.
     */
    private GetLocationInfo.DataBean addressBean = null;
    private IAddressModel addressModel = new AddressModel();
    private BottomDialog addressDialog;
    /**
     * Region ids from the last picker selection; 0 means that level was not picked yet or the
     * picker passed null for it.
     */
    private long provinceId = 0;
    private long cityId = 0;
    private long districtId = 0;
    private long townId = 0;

    private Dialog deleteDialog;
    /**
     * Only when the server answers "1" does this report result code 9, which the address list
     * treats as a reason to reload; any other answer leaves the screen open without a message.
     */
    private void deleteAddress(String addressId) {
        addressModel.deleteAddress(addressId, new SYStringCallback() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String result) {
                if (result.equals("1")) {
                    ToastUtils.showToast(UIUtils.getAppContext(), "删除成功");
                    setResult(9);
                    finish();
                }
            }
        });
    }

    private void setupTitle() {
        if (isAddressListEdit) {
            fillEditView();
        } else {
            mTitle.setText("添加地址");
        }
    }

    private void saveAddress() {
        // Drops taps while a submission is still in flight.
        if (isSubmitting) {
            return;
        }
        // Fields are checked in form order and the first empty one stops the save with a toast; a
        // field holding only spaces passes the check and is saved trimmed to an empty string.
        String receiver = shouhuo.getText().toString();
        if (TextUtils.isEmpty(receiver)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "收货人不能为空");
            return;
        }
        String phone = contact.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "联系方式不能为空");
            return;
        }
        String detailAddr = detailLocation.getText().toString();
        if (TextUtils.isEmpty(detailAddr)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "详细地址不能为空");
            return;
        }
        String region = locationBtn.getText().toString();
        if (TextUtils.isEmpty(region)) {
            ToastUtils.showToast(UIUtils.getAppContext(), "地区不能为空");
            return;
        }
        // In edit mode the bean keeps its ids unless the shown region text differs from its
        // location. For example, editing only the phone never opens the picker, so provinceId is
        // still 0, and copying it would wipe the saved ids.
        if (isAddressListEdit) {
            // Region ids are only replaced when another region was picked
            if (!addressBean.getLocation().equals(locationBtn.getText().toString().trim())) {
                addressBean.setLvProvinceId(provinceId);
                addressBean.setLvCityId(cityId);
                addressBean.setLvDistrictId(districtId);
                addressBean.setLvTownId(townId);
            }
        } else {
            // Add mode always takes the picked ids, reusing a bean passed in the extra or starting
            // from an empty one.
            if (addressBean == null) {
                addressBean = new GetLocationInfo.DataBean();
            }
            addressBean.setLvProvinceId(provinceId);
            addressBean.setLvCityId(cityId);
            addressBean.setLvDistrictId(districtId);
            addressBean.setLvTownId(townId);

        }
        addressBean.setReceiver(shouhuo.getText().toString().trim());
        addressBean.setPhone(contact.getText().toString().trim());
        addressBean.setAddress(detailLocation.getText().toString().trim());
        // The switch state is sent as Y or N, the same values fillEditView reads back.
        addressBean.setIsdefault(btnDefault.isSwitchOpen() ? "Y" : "N");
        isSubmitting = true;
        addressModel.submitAddress(addressBean, new SYDialogCallback(activity) {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);

            }

            @Override
            public void dismissProgress() {
                super.dismissProgress();
                // Clearing the guard whenever the progress dialog goes away lets save be tapped
                // again.
                isSubmitting = false;
            }

            @Override
            public void onSuccess(String result) {
                // The doll fragment needs the saved address itself, so its branch parses the
                // response into a bean and returns it with code 17; a null parse result shows a
                // failure toast and keeps the screen open.
                if (isDollFragmentAdd) {
                    GetLocationInfo.DataBean bean = JsonUtils.fromJson(result, GetLocationInfo.DataBean.class);
                    if (bean != null) {
                        addressBean = bean;
                    } else {
                        addressBean = null;
                    }
                    if (addressBean == null) {
                        ToastUtils.showToast(UIUtils.getAppContext(), "添加失败");
                        return;
                    }
                    setResult(17, new Intent().putExtra("addressBean", addressBean));
                    ToastUtils.showToast(UIUtils.getAppContext(), "保存成功");
                    finish();
                } else if (isAddressListAdd) {
                    // The list screen reloads on 6 and 8, so these codes only say what changed and
                    // carry no address.
                    setResult(6);
                    ToastUtils.showToast(UIUtils.getAppContext(), "保存成功");
                    finish();
                } else if (isAddressListEdit) {
                    setResult(8);
                    ToastUtils.showToast(UIUtils.getAppContext(), "保存成功");
                    finish();
                } else if (fromGiftExchange) {
                    ToastUtils.showToast(UIUtils.getAppContext(), "保存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void fillEditView() {
        mTitle.setText("编辑地址");
        right_button.setText("删除");
        right_button.setTextColor(Color.parseColor("#757575"));
        right_button.setVisibility(View.VISIBLE);
        // The title and delete button are set up even without an address, but the form and the
        // delete listener only when one exists.
        if (addressBean == null) {
            return;
        }
        DEBUG.logTagged("HAHA", "provinceId=" + addressBean.getLvProvinceId());
        DEBUG.logTagged("HAHA", "citiyId=" + addressBean.getLvCityId());
        DEBUG.logTagged("HAHA", "districtId=" + addressBean.getLvDistrictId());
        DEBUG.logTagged("HAHA", "townId=" + addressBean.getLvTownId());
        shouhuo.setText(addressBean.getReceiver());
        contact.setText(addressBean.getPhone());
        locationBtn.setText(addressBean.getLocation());
        detailLocation.setText(addressBean.getAddress());
        if ("Y".equals(addressBean.getIsdefault())) {
            btnDefault.openSwitch();
        } else {
            btnDefault.closeSwitch();
        }
        right_button.setOnClickListener(v -> {
            if (!NoDoubleClickUtils.isFastDoubleClick()) {
                // Deletion first asks for confirmation, and rapid repeat taps are ignored.
                showDeleteDialog(addressBean != null ? String.valueOf(addressBean.getLvAddressId()) : "");
            }
        });
    }

    @Override
    public void onDialogClose() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        // Missing levels become id 0 and an empty name, so picking only a province and city shows
        // their two names run together with no separator and leaves district and town ids at 0.
        provinceId = province == null ? 0 : province.getId();
        cityId = city == null ? 0 : city.getId();
        districtId = county == null ? 0 : county.getId();
        townId = street == null ? 0 : street.getId();
        String address = (province == null ? "" : province.getName())
                + (city == null ? "" : city.getName())
                + (county == null ? "" : county.getName())
                + (street == null ? "" : street.getName());
        locationBtn.setText(address);
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_address;
    }

    @Override
    protected void initView() {
        // The four mode flags and the address must be read before setupTitle, which branches on
        // them.
        isDollFragmentAdd = getIntent().getBooleanExtra("isDollFragmentAdd", false);
        isAddressListAdd = getIntent().getBooleanExtra("isAddressListAdd", false);
        isAddressListEdit = getIntent().getBooleanExtra("isAddressListEdit", false);
        fromGiftExchange = getIntent().getBooleanExtra("fromGiftExchange", false);
        addressBean = (GetLocationInfo.DataBean) getIntent()
                .getSerializableExtra("defaultAddress");
        setupTitle();
    }

    @OnClick({R.id.left_button, R.id.tv_area, R.id.tv_save, R.id.btn_default})

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                hideSoftInput(this);
                finish();
                break;
            case R.id.tv_area:
                hideSoftInput(this);
                showAreaPicker();
                break;
            case R.id.tv_save:
                saveAddress();
                break;
            case R.id.btn_default:
                // The switch flips here and is only read when saveAddress runs.
                if (btnDefault.isSwitchOpen()) {
                    btnDefault.closeSwitch();
                } else {
                    btnDefault.openSwitch();
                }
                break;

            default:
                break;
        }
    }

    private void showAreaPicker() {
        // The picker is built once on first use, with this activity as its selection listener, and
        // shown again on later taps.
        if (addressDialog != null) {
            addressDialog.show();
        } else {
            addressDialog = new BottomDialog(context);
            addressDialog.setOnAddressSelectedListener(this);
            addressDialog.setTextSize(14f);
            addressDialog.show();
        }
    }

    private void showDeleteDialog(String addressId) {
        // Returns while a delete dialog is already on screen, so a second tap cannot stack another
        // one.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            return;
        }
        // Only the right button triggers deleteAddress; the left button's handler is empty.
        deleteDialog = AlertDialogUtil.createTwoButtonDialog(context, new AlertDialogUtil.DialogTwoListener() {
            @Override
            public void onClickRight() {
                deleteAddress(addressId);
            }

            @Override
            public void onClickLeft() {

            }
        });
        if (activity != null) {
            deleteDialog.show();
        }
    }
}
