/*
 * Runs a two-step sign-up screen that ends in a server registration request. Step one collects how
 * many family members fall into five age groups, using plus and minus buttons on numeric fields;
 * "next" requires at least one nonzero count, copies the counts into registerHashMap and shows the
 * step-two panel. Step two takes a mobile number or email, a verification code, a password typed
 * twice, an optional recommender number and agreement to the terms. A code is requested as call 41
 * and the account is submitted as call 42 with the same accumulated map. onCallbackFromThread
 * turns the numeric result messages of both calls into toasts, and on success returns the
 * credentials to the caller.
 */
package com.jalrivel.shopping.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalrivel.shopping.R;
import com.jalrivel.shopping.activity.MyActivity;
import com.jalrivel.shopping.activity.more.AgreementActivity;
import com.jalrivel.shopping.bean.ResultData;
import com.jalrivel.shopping.util.AppConfig;
import com.jalrivel.shopping.util.CaptchaGenerator;
import com.jalrivel.shopping.util.Toolkit;

import java.util.HashMap;

/**
 * 注册界面
 */
@SuppressLint("DefaultLocale")
public class RegisterActivity extends MyActivity {

	private final String TAG = "REGISTER";
	private LinearLayout ll_first_step;
	private LinearLayout ll_last_step;
	Button btn_get_verification_code;
	private Button btn_reduce_man_amount;
	private Button btn_add_man_amount;
	private Button btn_reduce_woman_amount;
	private Button btn_add_woman_amount;
	private Button btn_reduce_boy_amount;
	private Button btn_add_boy_amount;
	private Button btn_reduce_girl_amount;
	private Button btn_add_girl_amount;
	private Button btn_reduce_baby_amount;
	private Button btn_add_baby_amount;
	private Button btn_first_step_cancel;
	private Button btn_next_step;
	private Button btn_back_step;
	private Button btn_finish_register;
	private Button btn_read_terms_of_service;
	private CheckBox cb_read_terms_of_service;
	/**
	 * Parameter map for the registration call: homeStatus fills the five family-count keys when
	 * leaving step one, and the finish button adds the account keys before the whole map is sent.
	 */
	private HashMap<String, String> registerHashMap;
	private EditText et_man_amount;
	private EditText et_woman_amount;
	private EditText et_boy_amount;
	private EditText et_girl_amount;
	private EditText et_baby_amount;

	private EditText et_mobile_numer;
	private EditText et_verification_code;
	private EditText et_password;
	private EditText et_comfirm_password;
	private EditText et_recommender_phone_number;
	/**
	 * Sentinel for codeStr: while codeStr still equals it, the verification code comes from the
	 * server by SMS and is only checked for being numeric.
	 */
	private final String CODE_TEMP = "CODE";
	/**
	 * 图形验证码生成器
	 */
	private CaptchaGenerator code;
	/**
	 * Starts as the sentinel and is replaced by the uppercased image-captcha text when createCode
	 * runs. Both the get-code button and checkRegisterInfo branch on whether it still equals
	 * CODE_TEMP.
	 */
	String codeStr = CODE_TEMP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initUI() {
		// The layout is installed first because every findViewById below looks its views up in it.
		setCenterView(R.layout.activity_register);
		tv_title.setText("注册新用户");
		// Created afresh here, so it only holds entries added after this call.
		registerHashMap = new HashMap<String, String>();
		ll_first_step = (LinearLayout) findViewById(R.id.ll_first_step);
		ll_last_step = (LinearLayout) findViewById(R.id.ll_last_step);
		btn_get_verification_code = (Button) findViewById(R.id.btn_get_verification_code);// 获取验证码
		btn_reduce_man_amount = (Button) findViewById(R.id.btn_reduce_man_amount);// 12岁以上男生数量
																					// -
		btn_add_man_amount = (Button) findViewById(R.id.btn_add_man_amount);// 12岁以上男生数量
																			// +
		btn_reduce_woman_amount = (Button) findViewById(R.id.btn_reduce_woman_amount);// 12岁以上女生数量
																						// -
		btn_add_woman_amount = (Button) findViewById(R.id.btn_add_woman_amount);// 12岁以上女生数量
																				// +
		btn_reduce_boy_amount = (Button) findViewById(R.id.btn_reduce_boy_amount);// 3岁~12岁男孩数量
		btn_add_boy_amount = (Button) findViewById(R.id.btn_add_boy_amount);// 3岁~12岁男孩数量
																			// +
		btn_reduce_girl_amount = (Button) findViewById(R.id.btn_reduce_girl_amount);// 3岁~12岁女孩数量
		// -
		btn_add_girl_amount = (Button) findViewById(R.id.btn_add_girl_amount);// 3岁~12岁女孩数量
																				// +
		btn_reduce_baby_amount = (Button) findViewById(R.id.btn_reduce_baby_amount);// 3岁以下婴儿数量
		// -
		btn_add_baby_amount = (Button) findViewById(R.id.btn_add_baby_amount);// 3岁以下婴儿数量
																				// +
		btn_first_step_cancel = (Button) findViewById(R.id.btn_first_step_cancel);// 取消
		btn_next_step = (Button) findViewById(R.id.btn_next_step);// 下一步
		btn_back_step = (Button) findViewById(R.id.btn_back_step);// 上一步
		btn_finish_register = (Button) findViewById(R.id.btn_finish_register);// 完成注册
		btn_read_terms_of_service = (Button) findViewById(R.id.btn_read_terms_of_service);//查看服务条款
		cb_read_terms_of_service = (CheckBox) findViewById(R.id.cb_read_terms_of_service);//同意服务条款checkbox
		// Every button routes to onClick in this activity, which dispatches on the view id.
		btn_get_verification_code.setOnClickListener(this);
		btn_reduce_man_amount.setOnClickListener(this);
		btn_add_man_amount.setOnClickListener(this);
		btn_reduce_woman_amount.setOnClickListener(this);
		btn_add_woman_amount.setOnClickListener(this);
		btn_reduce_boy_amount.setOnClickListener(this);
		btn_add_boy_amount.setOnClickListener(this);
		btn_reduce_girl_amount.setOnClickListener(this);
		btn_add_girl_amount.setOnClickListener(this);
		btn_reduce_baby_amount.setOnClickListener(this);
		btn_add_baby_amount.setOnClickListener(this);
		btn_first_step_cancel.setOnClickListener(this);
		btn_next_step.setOnClickListener(this);
		btn_back_step.setOnClickListener(this);
		btn_finish_register.setOnClickListener(this);
		btn_read_terms_of_service.setOnClickListener(this);
		
		et_man_amount = (EditText) findViewById(R.id.et_man_amount);// 12岁以上男生数量
		et_woman_amount = (EditText) findViewById(R.id.et_woman_amount);// 12岁以上女生数量
		et_boy_amount = (EditText) findViewById(R.id.et_boy_amount);// 3岁~12岁男孩数量
		et_girl_amount = (EditText) findViewById(R.id.et_girl_amount);// 3岁~12岁女孩数量
		et_baby_amount = (EditText) findViewById(R.id.et_baby_amount);// 3岁以下婴儿数量
		et_mobile_numer = (EditText) findViewById(R.id.et_mobile_numer);// 手机号码
		et_verification_code = (EditText) findViewById(R.id.et_verification_code);// 验证码
		et_password = (EditText) findViewById(R.id.et_password);// 输入密码
		et_comfirm_password = (EditText) findViewById(R.id.et_comfirm_password);// 重复密码
		et_recommender_phone_number = (EditText) findViewById(R.id.et_recommender_phone_number);// 推荐人手机号

		code = CaptchaGenerator.getInstance();
		// A RegisterCodeWatcher built with this activity observes edits to the mobile field.
		et_mobile_numer.addTextChangedListener(new RegisterCodeWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 12岁以上男生数量 -去掉
		case R.id.btn_reduce_man_amount:
			// Empty or non-numeric text is reset to "0". Otherwise the count drops by one but
			// stops at zero, so "2" becomes "1" and "0" stays "0".
			String sec12er = et_man_amount.getText().toString().trim();
			if (Toolkit.isNumber(sec12er)) {
				int num = Integer.parseInt(sec12er);
				if (num > 0) {
					num--;
				} else {
					num = num;
				}
				et_man_amount.setText(String.valueOf(num));
			} else {
				et_man_amount.setText("0");
			}
			break;
		// 12岁以上男生数量 -加上
		case R.id.btn_add_man_amount:
			// Numeric text goes up by one, so "3" becomes "4". Any other text is set to "0", not
			// "1", so the first tap on a blank field only normalises it.
			String sec12eradd = et_man_amount.getText().toString().trim();
			int num = 0;
			if (Toolkit.isNumber(sec12eradd)) {
				num = Integer.parseInt(sec12eradd);
				num++;
				et_man_amount.setText(String.valueOf(num));
			} else {
				num = 0;
				et_man_amount.setText(String.valueOf(num));
			}
			break;
		// 12岁以上女生数量 -去掉
		case R.id.btn_reduce_woman_amount:
			// Same zero-floored decrement as the man count, applied to the woman field.
			String sec12ersg = et_woman_amount.getText().toString().trim();
			if (Toolkit.isNumber(sec12ersg)) {
				int nm = Integer.parseInt(sec12ersg);
				if (nm > 0) {
					nm--;
				} else {
					nm = nm;
				}
				et_woman_amount.setText(String.valueOf(nm));
			} else {
				et_woman_amount.setText("0");
			}
			break;
		// 12岁以上女生数量 -加上
		case R.id.btn_add_woman_amount:
			// Same increment as the man count: numeric text plus one, anything else becomes "0".
			String sec12wadd = et_woman_amount.getText().toString().trim();
			int n1 = 0;
			if (Toolkit.isNumber(sec12wadd)) {
				n1 = Integer.parseInt(sec12wadd);
				n1++;
				et_woman_amount.setText(String.valueOf(n1));
			} else {
				n1 = 0;
				et_woman_amount.setText(String.valueOf(n1));
			}
			break;
		// 3岁~12岁男孩数量 -去掉
		case R.id.btn_reduce_boy_amount:
			// Zero-floored decrement for the 3 to 12 boy count.
			String sec3sec12er = et_boy_amount.getText().toString().trim();
			if (Toolkit.isNumber(sec3sec12er)) {
				int n2 = Integer.parseInt(sec3sec12er);
				if (n2 > 0) {
					n2--;
				} else {
					n2 = n2;
				}
				et_boy_amount.setText(String.valueOf(n2));
			} else {
				et_boy_amount.setText("0");
			}
			break;
		// 3岁~12岁男孩数量 -加上
		case R.id.btn_add_boy_amount:
			// Increment for the boy count, with non-numeric text reset to "0".
			String sec3sec12dd = et_boy_amount.getText().toString().trim();
			int n3 = 0;
			if (Toolkit.isNumber(sec3sec12dd)) {
				n3 = Integer.parseInt(sec3sec12dd);
				n3++;
				et_boy_amount.setText(String.valueOf(n3));
			} else {
				n3 = 0;
				et_boy_amount.setText(String.valueOf(n3));
			}
			break;
		// 3岁~12岁女孩数量 - 去掉
		case R.id.btn_reduce_girl_amount:
			// Zero-floored decrement for the 3 to 12 girl count.
			String sec3sec12ger = et_girl_amount.getText().toString().trim();
			if (Toolkit.isNumber(sec3sec12ger)) {
				int n4 = Integer.parseInt(sec3sec12ger);
				if (n4 > 0) {
					n4--;
				} else {
					n4 = n4;
				}
				et_girl_amount.setText(String.valueOf(n4));
			} else {
				et_girl_amount.setText("0");
			}
			break;
		// 3岁~12岁女孩数量 -加上
		case R.id.btn_add_girl_amount:
			// Increment for the girl count, with non-numeric text reset to "0".
			String sec3sec12gadd = et_girl_amount.getText().toString().trim();
			int n5 = 0;
			if (Toolkit.isNumber(sec3sec12gadd)) {
				n5 = Integer.parseInt(sec3sec12gadd);
				n5++;
				et_girl_amount.setText(String.valueOf(n5));
			} else {
				n5 = 0;
				et_girl_amount.setText(String.valueOf(n5));
			}
			break;
		// 3岁以下婴儿数量 -去掉
		case R.id.btn_reduce_baby_amount:
			// Zero-floored decrement for the under-3 baby count.
			String baby3er = et_baby_amount.getText().toString().trim();
			if (Toolkit.isNumber(baby3er)) {
				int n6 = Integer.parseInt(baby3er);
				if (n6 > 0) {
					n6--;
				} else {
					n6 = n6;
				}
				et_baby_amount.setText(String.valueOf(n6));
			} else {
				et_baby_amount.setText("0");
			}
			break;
		// 3岁以下婴儿数量 -加上
		case R.id.btn_add_baby_amount:
			// Increment for the baby count, with non-numeric text reset to "0".
			String baby3adder = et_baby_amount.getText().toString().trim();
			int n7 = 0;
			if (Toolkit.isNumber(baby3adder)) {
				n7 = Integer.parseInt(baby3adder);
				n7++;
				et_baby_amount.setText(String.valueOf(n7));
			} else {
				n7 = 0;
				et_baby_amount.setText(String.valueOf(n7));
			}
			break;
		// 取消注册
		case R.id.btn_first_step_cancel:
			finish();
			break;
		// 下一步 ll_last_step
		case R.id.btn_next_step:
			// checkHomeStaus runs before homeStatus because it rewrites blank count fields to "0".
			// The map therefore receives "0" rather than an empty string for groups left blank.
			if (checkHomeStaus()) {
				homeStatus();
				ll_first_step.setVisibility(View.GONE);
				ll_last_step.setVisibility(View.VISIBLE);
				// The mobile field gets focus and the keyboard is raised so typing can start on
				// the second panel at once.
				et_mobile_numer.requestFocus();
				showSoftKeyboard();
			} else {
				// Shown when all five counts are zero; the user stays on step one.
				Toolkit.showTwoButtonDialogRes(this, R.string.alert_friendly,
						R.string.pls_choice_your_family_person_num,
						R.string.ok, null);
			}
			break;
		case R.id.btn_get_verification_code:// 获取验证码
			Editable editable = et_mobile_numer.getText();
			// The field accepts either an email address or a phone number at this stage.
			if (!TextUtils.isEmpty(et_mobile_numer.getText())
					&& (Toolkit.isEmail(editable.toString()) || Toolkit
							.isPhoneNumber(editable.toString()))) {
				// Once a captcha image exists, each tap draws a new one locally instead of
				// contacting the server.
				if (!codeStr.equals(CODE_TEMP)) {
					createCode();
				} else {
					if (et_mobile_numer.getText() == null
							|| et_mobile_numer.getText().toString() == null
							|| et_mobile_numer.getText().toString().trim()
									.length() <= 0) {
						Toolkit.showBlankError(this, et_mobile_numer);
					} else {
						String number = et_mobile_numer.getText().toString();
						// A server code is requested only when Toolkit.isNumber accepts the text,
						// and that number must also pass isPhoneNumber.
						if (Toolkit.isNumber(number)) {
							if (!Toolkit.isPhoneNumber(number)) {
								Toolkit.showToast(this, R.string.not_mobile);
								return;
							}
							HashMap<String, String> o = new HashMap<String, String>();
							o.put("mobile", number);
							// Call 41 carries just the "mobile" parameter. Its reply is handled in
							// the 41 case of onCallbackFromThread.
							getWebData(41, o, true, null);
						}
					}
				}
			} else {
				Toolkit.showFieldError(this, et_mobile_numer, "请输入正确的手机号或邮箱");
			}
			break;
		case R.id.btn_read_terms_of_service://查看服务条款
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		// Going back clears every step-two field but leaves the family counts and their map
		// entries. The next "next" overwrites those five keys.
		case R.id.btn_back_step:// 上一步
			ll_first_step.setVisibility(View.VISIBLE);
			ll_last_step.setVisibility(View.GONE);
			et_mobile_numer.setText("");
			et_password.setText("");
			et_comfirm_password.setText("");
			et_recommender_phone_number.setText("");
			et_verification_code.setText("");
			break;
		case R.id.btn_finish_register:
			// Nothing is added to the map unless every check in checkRegisterInfo passes.
			if (checkRegisterInfo()) {
				registerHashMap.put("mobile", et_mobile_numer.getText()
						.toString());
				registerHashMap.put("password", et_password.getText()
						.toString());
				registerHashMap.put("repassword", et_comfirm_password.getText()
						.toString());
				registerHashMap.put("recommend",
						et_recommender_phone_number.getText().toString());
				registerHashMap.put("vcode", et_verification_code.getText()
						.toString());
				// "agree" can be fixed at "1" because checkRegisterInfo refuses to pass while the
				// terms checkbox is unchecked.
				registerHashMap.put("agree", "1");
				registerHashMap.put("type", "0");
				// Call 42 sends the whole map, including the five family-count keys stored by
				// homeStatus.
				getWebData(42, registerHashMap, true,
						null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 生成验证码
	 */
	final void createCode() {
		// The captcha image becomes the button's background and its label is cleared so the text
		// doesn't cover it.
		Bitmap bitmap = code.createBitmap();
		btn_get_verification_code
				.setBackgroundDrawable(new BitmapDrawable(bitmap));
		btn_get_verification_code.setText("");
		// Stored uppercased, while checkRegisterInfo compares with equalsIgnoreCase, so the user's
		// letter case never matters.
		codeStr = code.getCode().toUpperCase();
	}

	@Override
	public void onCallbackFromThread(ResultData resultData, int httpNum) {
		// The parent handler runs first for every call number, then this switch adds the
		// screen-specific messages.
		super.onCallbackFromThread(resultData, httpNum);
		switch (httpNum) {
		// 取验证码请求
		case 41:

			// Only numeric result messages are interpreted; any other message produces no toast
			// for either call.
			if (Toolkit.isNumber(resultData.getResult_message())) {
				switch (Integer.parseInt(resultData.getResult_message())) {
				case 53:
					Toolkit.showToastLong(this, R.string.sent_one_time_in_one_minutes);
					break;
				case 51:
					Toolkit.showToastLong(this,
							R.string.same_ip_same_number_10_times_in_one_day);
					break;
				case 50:
					Toolkit.showToastLong(this, R.string.same_ip_50_times_in_one_day);
					break;
				case 52:
					Toolkit.showToastLong(this, R.string.user_name_existed);
					break;
				case 54:
					Toolkit.showToastLong(this, R.string.request_fail);
					break;
				case 60:
					// In offline mode, success is announced only if the result carries a non-empty
					// list; online, code 60 alone is enough.
					if (AppConfig.isOfflineMode) {
						if (resultData.getArrayList() != null
								&& resultData.getArrayList().size() > 0) {
							Toolkit.showToast(this, R.string.sent_vcode_succeed);
						}
					} else {
						Toolkit.showToast(this, R.string.sent_vcode_succeed);
					}
					break;
				default:
					// Any numeric code not listed above is reported as an unknown failure to get
					// the code.
					Toolkit.showToastLong(this, R.string.get_vcode_fail_unknow_error);
					break;
				}
			}

			break;
		// 注册请求
		case 42:
			if (Toolkit.isNumber(resultData.getResult_message())) {
				switch (Integer.parseInt(resultData.getResult_message())) {
				case 54:
					Toolkit.showToastLong(this, R.string.password_too_short);
					break;
				case 55:
					Toolkit.showToastLong(this, R.string.password_has_blank);
					break;
				case 49:
					Toolkit.showToastLong(this, R.string.tuijianrenbudui);
					break;
				case 52:
					Toolkit.showToastLong(this, R.string.mobile_number_error);
					break;
				case 53:
					Toolkit.showToastLong(this, R.string.vcode_error);
					break;
				case 57:
					Toolkit.showToastLong(this, R.string.user_name_illegal);
					break;
				case 58:
					Toolkit.showToastLong(this, R.string.user_name_existed);
					break;
				case 60:
					Toolkit.showToast(this, R.string.register_succeed);
					// On success, the caller receives the entered mobile and password as
					// REGISTER_NAME and REGISTER_PASSWORD under result code 306, and this screen
					// closes.
					Intent intent = new Intent();
					intent.putExtra("REGISTER_NAME", et_mobile_numer.getText()
							.toString());
					intent.putExtra("REGISTER_PASSWORD", et_password.getText()
							.toString());
					setResult(306, intent);
					finish();
					break;

				// Other numeric codes from the registration call show nothing and leave the screen
				// open.
				default:

					break;
				}
			}

			break;

		default:
			break;
		}
	}

	/**
	 * 检查注册信息
	 * 
	 * @return
	 */
	private boolean checkRegisterInfo() {
		// Checks run in a fixed order, and each failure shows its own message and returns false.
		// The order is mobile or email format, non-blank code, code match, passwords, then terms.
		Editable editable = et_mobile_numer.getText();
		//邮箱或手机号
		if (TextUtils.isEmpty(et_mobile_numer.getText())
				|| !(Toolkit.isEmail(editable.toString()) || Toolkit
						.isPhoneNumber(editable.toString()))) {
			Toolkit.showFieldError(this, et_mobile_numer, "请输入正确的手机号或邮箱");
			return false;
		} else if (et_verification_code.getText() == null
				|| et_verification_code.getText().toString() == null
				|| et_verification_code.getText().toString().trim().length() <= 0) {
			Toolkit.showBlankError(this, et_verification_code);
			return false;
		} else {
			// With a captcha drawn, the typed code must equal codeStr ignoring case. Without one,
			// the SMS code only has to be numeric here and the server checks its value.
			if (!codeStr.equals(CODE_TEMP)) {
				if (!et_verification_code.getText().toString()
						.equalsIgnoreCase(codeStr)) {
					Toolkit.showToast(this, R.string.vcode_error);
					return false;
				}
			} else {
				if (!Toolkit.isNumber(et_verification_code.getText().toString())) {
					Toolkit.showToast(this, R.string.vcode_error);
					return false;
				}
			}

		}
		// Both passwords must be non-blank and equal after trimming. The trimmed length must be 6
		// to 16 inclusive, so 5 characters is rejected and 16 accepted.
		if (et_password.getText() == null
				|| et_password.getText().toString() == null
				|| et_password.getText().toString().trim().length() <= 0) {
			Toolkit.showBlankError(this, et_password);
			return false;
		} else if (et_comfirm_password.getText() == null
				|| et_comfirm_password.getText().toString() == null
				|| et_comfirm_password.getText().toString().trim().length() <= 0) {
			Toolkit.showBlankError(this, et_comfirm_password);
			return false;
		} else if (!et_comfirm_password.getText().toString().trim()
				.equals(et_password.getText().toString().trim())) {
			Toolkit.showToast(this, R.string.pls_input_same_paasword);
			return false;
		} else if (et_comfirm_password.getText().toString().trim().length() < 6) {
			Toolkit.showToast(this, R.string.password_too_short);
			return false;
		} else if (et_comfirm_password.getText().toString().trim().length() > 16) {
			Toolkit.showToast(this, R.string.password_too_long);
			return false;
		} else {
			// 推荐人号码可不填，填写时须为数字
			if (et_recommender_phone_number.getText() != null
					&& et_recommender_phone_number.getText().toString() != null
					&& et_recommender_phone_number.getText().toString().trim()
							.length() > 0
					&& !Toolkit.isNumber(et_recommender_phone_number.getText()
							.toString())) {
				String name = getResources().getString(
						R.string.pls_input_right_number);
				// The error text gets a red ForegroundColorSpan covering its full length before
				// being set on the field.
				SpannableStringBuilder ssb = new SpannableStringBuilder(
						name);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.RED);
				ssb.setSpan(colorSpan, 0, name.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				et_recommender_phone_number.setError(ssb);
			}
			if (!et_comfirm_password
					.getText()
					.toString()
					.endsWith(
							et_password.getText().toString())) {
				String name = getResources().getString(
						R.string.pls_input_same_paasword);
				SpannableStringBuilder ssb = new SpannableStringBuilder(name);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(
						Color.RED);
				ssb.setSpan(colorSpan, 0, name.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				et_recommender_phone_number.setError(ssb);
			}
			// The terms checkbox is checked last, so its dialog appears only after every field is
			// valid.
			if (!cb_read_terms_of_service.isChecked()) {
				Toolkit.showTwoButtonDialogRes(this, R.string.alert_friendly,
						R.string.must_agree_service_terms, R.string.ok, null);
				return false;
			}
			return true;
		}

	}

	/**
	 * 将家庭成员数量存入注册参数
	 */
	private void homeStatus() {
		// Copies the raw field text under the server keys f_12_m, f_12_f, f_3_m, f_3_f and f_0.
		registerHashMap.put("f_12_m", et_man_amount.getText().toString());
		registerHashMap.put("f_12_f", et_woman_amount.getText().toString());
		registerHashMap.put("f_3_m", et_boy_amount.getText().toString());
		registerHashMap.put("f_3_f", et_girl_amount.getText().toString());
		registerHashMap.put("f_0", et_baby_amount.getText().toString());
	}

	/**
	 * 检查是否至少填写了一位家庭成员，空输入框置为0
	 */
	private boolean checkHomeStaus() {
		// Each of the five fields is read the same way: blank text is rewritten to "0" and counted
		// as 0, otherwise the text is parsed as an int. The result is true if any count is
		// positive, so counts 0, 0, 1, 0, 0 pass and all zeros fail.
		int f_12;
		if (et_man_amount.getText() != null
				&& et_man_amount.getText().toString().trim().length() > 0) {
			f_12 = Integer.parseInt(et_man_amount.getText().toString());
		} else {
			et_man_amount.setText("0");
			f_12 = 0;
		}
		int f_12_woman;
		if (et_woman_amount.getText() != null
				&& et_woman_amount.getText().toString().trim().length() > 0) {
			f_12_woman = Integer.parseInt(et_woman_amount.getText().toString());
		} else {
			et_woman_amount.setText("0");
			f_12_woman = 0;
		}
		int f_3;
		if (et_boy_amount.getText() != null
				&& et_boy_amount.getText().toString().trim().length() > 0) {
			f_3 = Integer.parseInt(et_boy_amount.getText().toString());
		} else {
			et_boy_amount.setText("0");
			f_3 = 0;
		}
		int f_3_girl;
		if (et_girl_amount.getText() != null
				&& et_girl_amount.getText().toString().trim().length() > 0) {
			f_3_girl = Integer.parseInt(et_girl_amount.getText().toString());
		} else {
			et_girl_amount.setText("0");
			f_3_girl = 0;
		}
		int f_0;
		if (et_baby_amount.getText() != null
				&& et_baby_amount.getText().toString().trim().length() > 0) {
			f_0 = Integer.parseInt(et_baby_amount.getText().toString());
		} else {
			et_baby_amount.setText("0");
			f_0 = 0;
		}
		// The else-if chain stops at the first positive count, and any single positive group is
		// enough.
		boolean bool = false;
		if (f_12 > 0) {
			bool = true;
		} else if (f_12_woman > 0) {
			bool = true;
		} else if (f_3 > 0) {
			bool = true;
		} else if (f_3_girl > 0) {
			bool = true;
		} else if (f_0 > 0) {
			bool = true;
		}
		return bool;
	}
}
