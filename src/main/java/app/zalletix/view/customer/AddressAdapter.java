/*
 * Renders a list of AddressBean delivery addresses and handles each row's edit, delete,
 * set-default and multi-select actions. When isManager is 1, rows show only a selection marker for
 * batch delete; otherwise they show the set-default, edit and delete controls. The selectedNum
 * counter is kept in step with the models' isSelected flags, and from it the adapter updates the
 * host activity's tv_select_all and btn_selected_delete views by id, so the host layout must
 * contain both. Calling either inCar overload switches on cart mode, which blocks making
 * out-of-range addresses the default and adds a header above them.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.EasySupportApi;
import app.zalletix.core.CustomerSession;
import app.zalletix.event.PayEvent;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.view.customView.DeleteTipDialog;

import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.util.ViewHolderUtils;
import com.sylarix.module.request.ApiResponse;
import com.sylarix.module.request.SafeApiRequest;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends U1CityAdapter<AddressBean> {

	/**
	 * Key under which the edited AddressBean is put, as a Serializable, into the extras for
	 * AddressDetailActivity.
	 */
	public static final String SER_KEY = "key_addressInfo";
	/**
	 * Value of isDefault that marks an address as the customer's default; NODEFAULT is the
	 * non-default value.
	 */
	public static final int DEFAULT = 1;
	public static final int NODEFAULT = 0;
	private boolean inCar;
	/**
	 * Only one of bean and beans is expected to be set, by the matching inCar overload; the edit
	 * click sends bean when it is non-null, else beans.
	 */
	private DeliveryTypeBean bean;
	private SpeedinessBean beans;
	private int isManager;
	/**
	 * Set while a set-default request is running, so a second tap shows a toast instead of sending
	 * another request.
	 */
	private boolean isUpdate = false;
	private DeleteTipDialog deleteTipDialog;
	private int positionNowDefault =0;
	/**
	 * Count of models whose isSelected is 1; setAllSelected sets it outright, and selector taps
	 * step it up or down.
	 */
	private int selectedNum=0;
	private BaseActivity baseActivity;

	public AddressAdapter(Context context) {
		super(context);
		// The cast requires the context to be a BaseActivity; any other context throws
		// ClassCastException here.
		baseActivity=(BaseActivity)context;
	}

	/**
	 * A row view is reused when convertView is given. Every listener is set again on each call, so
	 * a reused row acts on the address at its current position and not on the one it showed
	 * before.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final AddressBean address = getModels().get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_address, null);
		}

		if (address != null) {

			TextView addressReceiverName = (TextView) ViewHolderUtils.get(convertView, R.id.tv_receiver_name);
			final TextView addressDeletion = (TextView) ViewHolderUtils.get(convertView, R.id.tv_delete);
			TextView addressReceiverPhone = (TextView) ViewHolderUtils.get(convertView, R.id.tv_receiver_tel);
			TextView addressReceiverAddress = (TextView) ViewHolderUtils.get(convertView, R.id.tv_receiver_address);
			final RelativeLayout addressEditLayout = (RelativeLayout) ViewHolderUtils.get(convertView, R.id.rl_address_edit);
			final ImageView addressEdit=(ImageView)ViewHolderUtils.get(convertView,R.id.iv_address_edit);
			TextView tv_real_name = (TextView) ViewHolderUtils.get(convertView, R.id.tv_real_name);
			TextView tv_id_card = (TextView) ViewHolderUtils.get(convertView, R.id.tv_id_card);
			final TextView addressTitleTv = (TextView) ViewHolderUtils.get(convertView, R.id.tv_address_title);
			View vDivideLine = ViewHolderUtils.get(convertView,R.id.v_divide_line);
			final TextView addressSetDefault = (TextView) ViewHolderUtils.get(convertView, R.id.tv_set_default);
			final ImageView addressSelector=(ImageView)ViewHolderUtils.get(convertView,R.id.iv_selector);
			
			StringUtils2.setText(addressReceiverName, address.getReceiverName());
			// With a location address the line reads "Province City Region （location） detail";
			// without one, the part in parentheses is left out.
			if(!StringUtils2.isEmpty(address.getLocationAdress())){
				StringUtils2.setText(addressReceiverAddress,address.getProvinceName()+ " "+address.getCityName()+" "+address.getRegionName()+" （"+address.getLocationAdress()+"）"+ " "+address.getDetailAdress());
			}else {
				StringUtils2.setText(addressReceiverAddress,address.getProvinceName()+ " "+address.getCityName()+" "+address.getRegionName()+" "+address.getDetailAdress());
			}
			StringUtils2.setText(addressReceiverPhone,address.getReceiverMobile());
			if (address.getIsDefault() == 1) {
				positionNowDefault = position;
				addressSetDefault.setSelected(true);
				addressSetDefault.setTextColor(baseActivity.getResources().getColor(R.color.hemao_cart_tv_totalcount_c));
			} else {
				addressSetDefault.setSelected(false);
				addressSetDefault.setTextColor(baseActivity.getResources().getColor(R.color.normal_text_color));
			}
			// The cross-border block is shown only when the flag is 1 and at least one of the real
			// name or card number is non-empty.
			if(address.getIsCrossBorderBusiness()==1 && (!StringUtils2.isEmpty(address.getRealName()) || !StringUtils2.isEmpty(address.getCardNo()))){
				convertView.findViewById(R.id.rl_crossborder).setVisibility(View.VISIBLE);
				StringUtils2.setText(tv_real_name, address.getRealName());
				StringUtils2.setText(tv_id_card, address.getCardNo());
			}else {
				convertView.findViewById(R.id.rl_crossborder).setVisibility(View.GONE);
			}
			if(address.getIsSelected()==1){
				addressSelector.setSelected(true);
			}else {
				addressSelector.setSelected(false);
			}
			//管理模式与编辑模式的显示与隐藏
			if(isManager==1){
				addressSetDefault.setVisibility(View.GONE);
				addressEditLayout.setVisibility(View.GONE);
				vDivideLine.setVisibility(View.GONE);
				addressSelector.setVisibility(View.VISIBLE);
			}else {
				addressSetDefault.setVisibility(View.VISIBLE);
				addressEditLayout.setVisibility(View.VISIBLE);
				vDivideLine.setVisibility(View.VISIBLE);
				addressSelector.setVisibility(View.GONE);
			}

			addressEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(baseActivity, AddressDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable(SER_KEY, address);
					if (inCar) {
						intent.putExtra("fromCar", true);
						if (bean != null) {
							intent.putExtra("region", bean);
						} else {
							intent.putExtra("region", beans);
						}
					}
					intent.putExtras(bundle);
					baseActivity.startActivity(intent,false);
				}
			});

			addressDeletion.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showDeleteTipDialog(address.getDeliveryId()+"");
				}
			});

			addressSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The marker's own selected state is not changed here; the model flag is
					// changed, and notifyDataSetChanged redraws the marker from it.
					if(addressSelector.isSelected()){
						getModels().get(position).setIsSelected(0);
						selectedNum--;
						notifyDataSetChanged();
						// Equal to size-1 right after a decrement only if every row was selected
						// before. For example, with 3 rows all selected, deselecting one gives 2
						// == 3-1, so select-all is cleared.
						if(selectedNum==getModels().size()-1){
							baseActivity.findViewById(R.id.tv_select_all).setSelected(false);
						}
					}else {
						getModels().get(position).setIsSelected(1);
						selectedNum++;
						notifyDataSetChanged();
						if(selectedNum==getModels().size()){
							baseActivity.findViewById(R.id.tv_select_all).setSelected(true);
						}
					}
					setBtnDeleteState();
				}
			});

			addressSetDefault.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// No request is sent if the address is already the default, or if in cart mode
					// it is outside the delivery range (inRange 0).
					if (getModels().get(position).getIsDefault() != DEFAULT&&!(inCar&&getModels().get(position).getInRange()==0)) {
						if (!isUpdate) {
							isUpdate = true;
							EasySupportApi.getInstance().submitDefaultDelivery(CustomerSession.getCustomerId(getContext()), getModels().get(position).getDeliveryId(), DEFAULT, new SafeApiRequest((BaseActivity) getContext()) {
								@Override
								public void onDataReceived(ApiResponse response) throws Exception {

									// On success every model's default flag is cleared before the
									// tapped one is set, so only one row shows as default.
									for (AddressBean model : getModels()) {
										model.setIsDefault("0");
									}
									positionNowDefault = position;
									getModels().get(position).setIsDefault("1");
									notifyDataSetChanged();

									isUpdate = false;
								}

								@Override
								public void onFinish2(int type) {
									// isUpdate is also cleared in this callback, so the guard is
									// lifted when this callback runs and not only after a
									// successful response.
									isUpdate = false;
								}
							});

						} else {
							ToastUtil.show(getContext(), "您点的太快了！");
						}
					}

				}
			});


			// The header is meant to appear once, above the first out-of-range row, which assumes
			// out-of-range addresses come after the in-range ones. For example, with rows [in, in,
			// out, out] only row 2 shows it: row 3 hides it because row 2 is also out of range.
			if(inCar){
				if(address.getInRange()==0){//不在配送范围的地址

					addressTitleTv.setVisibility(View.VISIBLE);
					addressTitleTv.setText("以下地址超出配送范围");

					if(position>0){
						if(datas.get(position-1).getInRange()==0){
							addressTitleTv.setVisibility(View.GONE);
						}
					}
				}

				else {
					if(position==0){
						addressTitleTv.setVisibility(View.GONE);
						addressTitleTv.setText("以下地址超出配送范围");
					}else {
						addressTitleTv.setVisibility(View.GONE);
					}
				}
			}
		}
		return convertView;
	}
	
	public void setIsManager(int isManager){
		this.isManager = isManager;
	}

	/**
	 * 1 selects all rows and 0 clears all rows. Any other value leaves the flags and the count as
	 * they are, but still refreshes the delete button and the list.
	 */
	public void setAllSelected(int isSelected){
		if(isSelected==1){
			for(int i=0;i<getModels().size();i++){
				getModels().get(i).setIsSelected(1);
			}
			selectedNum=getModels().size();
		}else if(isSelected==0){
			for(int i=0;i<getModels().size();i++){
				getModels().get(i).setIsSelected(0);
			}
			selectedNum=0;
		}
		setBtnDeleteState();
		notifyDataSetChanged();
	}

	/**
	 * Joins the ids of the selected rows with commas, then strips the leading comma. For example,
	 * ids 5 and 9 give ",5,9" and then "5,9"; with nothing selected the result is "".
	 */
	public String getDeleteIds(){
		String deleteIds="";
		for(AddressBean addressBean:getModels()){
			if(addressBean.getIsSelected()==1){
				deleteIds+=","+addressBean.getDeliveryId();
			}
		}
		if(!deleteIds.equals("")){
			deleteIds=deleteIds.substring(1,deleteIds.length());
		}
		return deleteIds;
	}

	/**
	 * The batch-delete button is red and enabled when at least one row is selected, and gray and
	 * disabled when none is.
	 */
	private void setBtnDeleteState(){
		if(selectedNum>0){
			Button btnDeleteAll=(Button)baseActivity.findViewById(R.id.btn_selected_delete);
			btnDeleteAll.setBackgroundResource(R.drawable.btn_round_red);
			btnDeleteAll.setEnabled(true);
		}else {
			Button btnDeleteAll=(Button)baseActivity.findViewById(R.id.btn_selected_delete);
			btnDeleteAll.setBackgroundResource(R.drawable.btn_round_gray);
			btnDeleteAll.setEnabled(false);
		}
	}

	public void inCar(DeliveryTypeBean bean) {
		inCar = true;
		this.bean = bean;
	}

	public void inCar(SpeedinessBean beans) {
		inCar = true;
		this.beans = beans;
	}

	public void showDeleteTipDialog(final String deliveryId) {
		// Created only on the first call, 5/6 of the screen width wide; for example, 1080 px gives
		// 900 px. The cancel action does not depend on the address, so it is bound only once.
		if(deleteTipDialog==null){
			deleteTipDialog=new DeleteTipDialog(baseActivity, DensityUtils.getScreenWidth((Context) baseActivity)*5/6);
			deleteTipDialog.setLeftButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deleteTipDialog.cancel();
				}
			});
		}
		// the dialog is reused, so the confirm action is bound to the current address each time
		deleteTipDialog.setRightButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteItem(deliveryId);
				deleteTipDialog.dismiss();
			}
		});
		deleteTipDialog.getTitleView().setText("确定要删除此收货地址吗？");
		deleteTipDialog.show();
	}

	/**
	 * The row is not removed from the list here; on success the adapter shows a toast and posts a
	 * PayEvent on the default EventBus for its subscribers to handle.
	 */
	public void deleteItem(String deliveryId) {
		EasySupportApi.getInstance().deleteDeliveryDetail(CustomerSession.getCustomerId(baseActivity), deliveryId, new SafeApiRequest(baseActivity) {
			@Override
			public void onDataReceived(ApiResponse response) throws Exception {
				ToastUtil.show(baseActivity, "删除成功！");
				EventBus.getDefault().post(new PayEvent());
			}

			@Override
			public void onFinish2(int type) {
				ToastUtil.show(baseActivity, "删除失败！");
			}
		});
	}
}
