/*
 * Drives a phone dial pad screen: touching one of twelve tagged key buttons plays a DTMF tone and
 * appends a digit, star or pound to a read-only number field. Every change to that field searches
 * saved friends, toggles the call button and checks the text against fixed hidden sequences. The
 * chosen country calling code is kept in shared preferences and mirrored as the tag of
 * callNationCodeLayout, which the call and text-change handlers read back. Country entries come
 * from a combined list built in onCreate, and stored selections are indices into that list, so the
 * list must exist before initCallNationNumber runs. A country number of "810" switches calls from
 * "+code-number" dialing to a direct Q number call, and onResume refreshes the call point label
 * from storage and from the server.
 */
package net.sytador.qpost.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.R;
import net.sytador.qpost.adapter.QKeypadSearchContactsListAdapter;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.data.APIModel;
import net.sytador.qpost.data.CountryNumberData;
import net.sytador.qpost.data.GroupCountryNumbersData;
import net.sytador.qpost.data.QpostUserQpointInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.data.sharedPreference.UserInfo;
import net.sytador.qpost.database.CountryCallCodeManager;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.util.GMKT_ResourceUtil;
import net.sytador.qpost.lib.util.GMKT_SoundEffect;
import net.sytador.qpost.main.CommonActivity;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.server.api.APIListener;
import net.sytador.qpost.server.api.VeldarenAddrAPI;
import net.sytador.qpost.ui.develope.DeveloperOptionActivity;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.ToastUtil;

/**
 *     
 * 키패드 (전화걸기) 메인 화면 처리. 
 */
public class KeyPadActivity extends CommonActivity implements View.OnTouchListener , View.OnLongClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {
    
    /**
     * Preference key for a flag that is written true only by setCallNationCode(int,int), after a
     * country is picked on this screen. initCallNationNumber uses it to choose between the saved
     * index and the device's country.
     */
    private static final String SHARED_PREFERENCE_IS_SELECT_KEYPAD_ITEM_KEY = "IsSelectKeyPadItem";

    /**
     * Country entries in picker order: the major countries first, with any "Q!" entry moved to the
     * front, then each entry from the full list that has a non-empty number. Saved item indices
     * point into this list.
     */
    private ArrayList<CountryNumberData> arrGroupCountryNumberList;

    QKeypadSearchContactsListAdapter mSearchContactsAdapter;
    private LinearLayoutManager linearManager;
    private AudioManager mAudioManager;
    /**
     * Plays DTMF feedback when a key is touched. It stays null if construction throws, and both
     * onTouch and onBackPressed check for that.
     */
    private ToneGenerator ringbackPlayer;

    private TextView mycallpoint;
    private EditText nationCdEditText;
    private RelativeLayout callNationCodeLayout;
    private TextView callNationCodeTextView;
    private EditText phoneNumberEditText;
    private TextView minusText;

    /**
     * Loaded from preferences by getCallNationCode; it is true once a country has been picked on
     * this screen.
     */
    boolean isSelectKeyPadItem = false;
    boolean isBackAnimation = false;
    private GMKT_SoundEffect mSoundEffector = null;

    private RecyclerView searchListView = null;
    private RelativeLayout mKeypadCalllayout = null;
    /**
     * Maps a key tag, as a string, to the ToneGenerator tone played on touch; tags 10 and 11 are
     * the two non-digit keys.
     */
    private HashMap<String, Integer> mToneMap = new HashMap<String, Integer>();

    // 통화하기 버튼 클릭 후 다음 키 입력 시 입력란을 초기화하기 위한 플래그
    private boolean isCallButtonClicked = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the hardware volume keys adjust the music stream, the
        // same stream the key tone generator plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.keypad);
        
        // Needs the layout set just above, because it looks up the key buttons by id.
        initSoundEffect();
        
        callNationCodeTextView = (TextView)findViewById(R.id.call_qpost_info_text_view);
        callNationCodeLayout = (RelativeLayout)findViewById(R.id.call_qpost_info_layout);

        // 주요 국가와 전체 국가 번호 정보로 전화걸기 국가번호 목록을 생성한다.
        try
        {
            GroupCountryNumbersData countryCallCode = CountryCallCodeManager.getInstance().get();
            ArrayList<CountryNumberData> favCountryNumberList = countryCallCode.getMajorCountryNumberList();
            ArrayList<CountryNumberData> allCountryNumberList = countryCallCode.getAllCountryNumberList();

            // Must succeed before initCallNationNumber runs, since that method indexes and
            // searches this list.
            arrGroupCountryNumberList = addFavoritiesAllCountryCode(favCountryNumberList, allCountryNumberList);
        }
        catch(Exception e){
            e.printStackTrace();
            ToastUtil.showToastBottom("Country Data Init Fail. Please ReTry Click KeyPad.");
            finish();
        }
        
        nationCdEditText = (EditText)findViewById(R.id.call_nationcd_input_edit_text);
        // Runs after the country list is built and the label views are found, because it reads
        // both.
        initCallNationNumber();

        minusText = (TextView)findViewById(R.id.call_minus_text);
        minusText.setVisibility(View.GONE);

        phoneNumberEditText = (EditText)findViewById(R.id.call_phone_input_edit_text);
        // With no input type and the view disabled, the system keyboard and direct editing stay
        // away. The text changes only through the key handlers, setText and append, and each of
        // these reaches onTextChanged.
        phoneNumberEditText.setInputType(InputType.TYPE_NULL);
        phoneNumberEditText.setEnabled(false);
        phoneNumberEditText.addTextChangedListener(this);

        ImageButton numberRemoveButton = (ImageButton)findViewById(R.id.call_number_clear_image_button);
        numberRemoveButton.setOnLongClickListener(this);
        mKeypadCalllayout = (RelativeLayout)findViewById(R.id.keypad_call_layout);
        // The call button starts disabled; onTextChanged enables it once the field holds any text.
        mKeypadCalllayout.setEnabled(false);
        
        mycallpoint = (TextView)findViewById(R.id.my_Callpoint);
        mycallpoint.setEnabled(false);
        searchListView = (RecyclerView)findViewById(R.id.call_qpost_phone_search_listview);

        linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        try {
            // Wrapped in try because construction can throw; on failure the keypad works without
            // tones.
            ringbackPlayer = new ToneGenerator (AudioManager.STREAM_MUSIC, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The keys match the tags set in initSoundEffect, so String.valueOf(tag) finds the tone in
        // onTouch.
        mToneMap.put("1", ToneGenerator.TONE_DTMF_1);
        mToneMap.put("2", ToneGenerator.TONE_DTMF_2);
        mToneMap.put("3", ToneGenerator.TONE_DTMF_3);
        mToneMap.put("4", ToneGenerator.TONE_DTMF_4);
        mToneMap.put("5", ToneGenerator.TONE_DTMF_5);
        mToneMap.put("6", ToneGenerator.TONE_DTMF_6);
        mToneMap.put("7", ToneGenerator.TONE_DTMF_7);
        mToneMap.put("8", ToneGenerator.TONE_DTMF_8);
        mToneMap.put("9", ToneGenerator.TONE_DTMF_9);
        mToneMap.put("0", ToneGenerator.TONE_DTMF_0);
        mToneMap.put("10", ToneGenerator.TONE_DTMF_P);
        mToneMap.put("11", ToneGenerator.TONE_DTMF_S);
    }

    /**
     * Builds the combined list. Example: major [JP, Q!, KR] and full [US, entry with "" number,
     * FR] gives [Q!, JP, KR, US, FR]. Each "Q!" entry is inserted at index 0, so if there are
     * several, the last one ends up first. Countries present in both lists appear twice.
     */
    ArrayList<CountryNumberData> addFavoritiesAllCountryCode(ArrayList<CountryNumberData> favCountryNumberList, ArrayList<CountryNumberData> allCountryNumberList)
    {
        ArrayList<CountryNumberData> tatalAllCountryCodeList = new ArrayList<CountryNumberData>();

        // Q! (글로벌Calling)항목은 주요국가 데이타중, 가장 맨위에 삽입한다.
        for (CountryNumberData countryNumberData : favCountryNumberList)
        {
            if(QUtil.safeEqual(countryNumberData.getCountryIsoCode(), "Q!")) {
                tatalAllCountryCodeList.add(0, countryNumberData);
            }
            else {
                tatalAllCountryCodeList.add( countryNumberData);
            }
        }

        // Entries without a calling number are dropped from the full list only, not from the major
        // list.
        for (CountryNumberData countryNumberData : allCountryNumberList) {
            if(!countryNumberData.getCountryNumber().equals("")) {
                tatalAllCountryCodeList.add(countryNumberData);
            }
        }
        
        return tatalAllCountryCodeList;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        
        requestToServerGetQpoint();
        
        // Shows the stored value; the server request above stores a newly formatted value when it
        // returns.
        String savedCallPoints = SharedPreferenceManager.getInstance().getMyCallPoints();

        if (!TextUtils.isEmpty(savedCallPoints)) {
            
            // The server callback stores grouped text such as "12,345". Here the commas are
            // stripped and the plain form is written back so Double.parseDouble can read it.
            if(savedCallPoints.contains(",")) {
                savedCallPoints = savedCallPoints.replace(",","");
                SharedPreferenceManager.getInstance().setMyCallPoints(savedCallPoints);
            }
            
            DecimalFormat df = new DecimalFormat("#,###");
            double point = 0;
            try {
                // If the text cannot be parsed, point stays 0 and the label shows "0". Example:
                // "12,345" → "12345" → 12345.0 → "#,###" → "12,345".
                point = Double.parseDouble(savedCallPoints);
            }
            catch (NumberFormatException e) {

            }
            savedCallPoints = df.format(point).toString();
            
            if(savedCallPoints.equals("1")) {
                mycallpoint.setText(getString(R.string.qbox_my_callpoint)+ " : " + savedCallPoints);
            }else {
                mycallpoint.setText(getString(R.string.qbox_my_callpoint)+ " : " + savedCallPoints);
            }
        }
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        isBackAnimation = true;
        
        // Releases the tone generator when leaving by back or through onKeypadHideButtonClick;
        // onHideButtonClick calls finish directly and does not pass through here.
        if (ringbackPlayer != null) {
            ringbackPlayer.release();
        }

        super.onBackPressed();
    }


    public void onKeypadHideButtonClick(View sender) {
        // Routed through onBackPressed so the tone generator is released.
        onBackPressed();
    }
        
    // -------------------------------------------------------------------------
    // Initialize
    // -------------------------------------------------------------------------
    private void initSoundEffect() {
        mSoundEffector = new GMKT_SoundEffect(getApplicationContext());

        // Wires keys 0 to 11 by the resource name "keypad_<i>_image_button". The Integer tag i is
        // what onTouch and getKeyPadStringWithTagNum read. Each key also registers the raw sound
        // "cell_phone_<i>" under the name "keypad_<i>".
        for (int i = 0; i < 12; ++i) {
            String strViewResID = String.format("keypad_%d_image_button", i);
            int iViewResID = GMKT_ResourceUtil.getResourceIdFromString(getApplicationContext(), "id", strViewResID);

            View view = findViewById(iViewResID);
            view.setTag(new Integer(i));
            view.setOnTouchListener(this);

            mSoundEffector.addSound("keypad_" + i, getNumberClickSoundResID(i));
        }
    }

    // -------------------------------------------------------------------------
    // Event handlers
    // -------------------------------------------------------------------------
    public void onNumberButtonClick(View sender) {
    }

        
    public void onPhoneNumberRemoveButtonClick(View sender) {
                
            // 지우기 버튼을 누르면 통화 후 입력란 초기화를 하지 않는다.
            isCallButtonClicked = false;

        // Removes one trailing character; an empty field is left as it is.
        if (phoneNumberEditText.getText().length() > 0) {
            phoneNumberEditText.getText().delete(phoneNumberEditText.getText().length() - 1, phoneNumberEditText.getText().length());
        }
    }
    
    /**
     * Resolves the raw sound resource "cell_phone_<tag>" by its name.
     */
    private int getNumberClickSoundResID(int tagNumber) {
        String strResName = "cell_phone_" + tagNumber;
        int iResID = GMKT_ResourceUtil.getResourceIdFromString(getApplicationContext(), "raw", strResName);

        return iResID;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        try {
            // Acts only on ACTION_DOWN, so one press adds one character whatever move or up events
            // follow. Returning false leaves the event unconsumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                 
                int tagNumber = (Integer) v.getTag();
                
                // 터치 시 벨소리 모드가 일반이면 DTMF 톤을 재생한다.
                if (mToneMap.containsKey(String.valueOf(tagNumber)) &&  ringbackPlayer != null && mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    // Each press plays the key's tone for 150 ms.
                    ringbackPlayer.startTone(mToneMap.get(String.valueOf(tagNumber)), 150);
                }
                // Tag 10 gives "*", tag 11 gives "#", and any other tag gives its digit.
                String strInputVal = getKeyPadStringWithTagNum(tagNumber);

                    // 통화하기 버튼 클릭 후 첫 입력이면 입력란을 초기화한다.
                    if(isCallButtonClicked){
                        phoneNumberEditText.setText("");
                        isCallButtonClicked = false;
                    }

                phoneNumberEditText.requestFocus();
                // Appending fires onTextChanged, which runs the contact search and the
                // hidden-sequence check.
                phoneNumberEditText.getText().append(strInputVal);
            }
        } catch (Exception e) {
            // Any failure, such as a view without an Integer tag, is only logged.
            e.printStackTrace();
        }
        return false;
    }

    private String getKeyPadStringWithTagNum(int tagNum) {

        String strPadValue;
        switch (tagNum) {
            case 10:
                strPadValue = "*";
                break;
            case 11:
                strPadValue = "#";
                break;
            default:
                strPadValue = new Integer(tagNum).toString();
        }

        return strPadValue;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.call_number_clear_image_button: {
                // A long press on the clear button empties the whole field. Unlike the
                // single-delete handler, it leaves isCallButtonClicked unchanged.
                phoneNumberEditText.setText("");
                phoneNumberEditText.requestFocus();
                break;
            }
        }
        return false;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        RelativeLayout.LayoutParams oldLayoutParam = (RelativeLayout.LayoutParams)searchListView.getLayoutParams();
        // Sets the search list's current layout params back unchanged, which asks the view to lay
        // out again.
        searchListView.setLayoutParams(oldLayoutParam);
    }
    
    public void onCallNationCodeButtonClick(View sender) {
        // Opens the country picker; its result is handled in onActivityResult.
        StartActivityManager.getInstance(this).activity(PickCountryListActivity.class)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.ACTIVITY_RESULT_REQ_CODE_PICK_CALL_CODE_PICK_COUNTRY.ordinal())
                .start();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any OK result that carries data is treated as a country pick, whatever the request code.
        // "checkedNationIdx" indexes arrGroupCountryNumberList, and "listViewIdx" is only stored.
        if(resultCode == RESULT_OK && data !=null)
        {
            int checkedNationIdx = data.getExtras().getInt("checkedNationIdx");
            int listViewIdx = data.getExtras().getInt("listViewIdx");
            setCallNationCode(checkedNationIdx, listViewIdx);
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    public void setCallNationCode(int checkedNationIdx, int listViewIdx)
    {
        SharedPreferences settings = SharedPreferenceManager.getInstance().getPreference();
        SharedPreferences.Editor edit = settings.edit();

        // Saves both indices and marks the choice as made on the keypad, so the next onCreate
        // restores this country through initCallNationNumber instead of using the device's
        // country.
        edit.putInt("nation_call_number_select_list_index", listViewIdx);
        edit.putInt("nation_call_number_select_item_index", checkedNationIdx);
        edit.putBoolean(SHARED_PREFERENCE_IS_SELECT_KEYPAD_ITEM_KEY, true);
        edit.commit();

        // checkedNationIdx must fall within the combined list built in onCreate; get throws
        // otherwise.
        CountryNumberData countryData = arrGroupCountryNumberList.get(checkedNationIdx);

        if(countryData != null){
            setCallNationCodeByCountryNumberData(countryData);
        }
    }

    public void setCallNationCodeByCountryNumberData(CountryNumberData countryData)
    {
        // This tag is the shared current calling code that onCallButtonClick and onTextChanged
        // read.
        callNationCodeLayout.setTag(countryData.getCountryNumber());

        String selectedNationCode;
        // "810" and empty numbers show only the country name and hide the +code field, matching
        // the branch in initCallNationNumber.
        if(countryData.getCountryNumber().equals("810") || countryData.getCountryNumber().equals("") || countryData.getCountryNumber() == null)
        {
            selectedNationCode = countryData.getCountryName();
            callNationCodeTextView.setText(selectedNationCode);
            setCallNationCode(countryData);
            nationCdEditText.setVisibility(View.GONE);
        }
        else{
            selectedNationCode = countryData.getCountryName() + " (+" + countryData.getCountryNumber() + ")";
            callNationCodeTextView.setText(selectedNationCode);
            // Stores the country's fields so getCallNationCode can read them back.
            setCallNationCode(countryData);
            nationCdEditText.setVisibility(View.VISIBLE);
            nationCdEditText.setText("+" + countryData.getCountryNumber());
        }
    }
    
    // 서버에서 콜포인트를 조회하여 저장하고 화면에 표시한다.
    public void requestToServerGetQpoint()
    {
        // inBackground parses the response, then formats and stores the points; onPostExcute shows
        // a non-null result on the label.
        VeldarenAddrAPI.requestToServerGetQpoint(null, false, new APIListener<String>() {
            @Override
            protected String inBackground(APIModel response)
            {
                String savedCallPoints = null;
                try {
                    Gson gson = new Gson();
                    QpostUserQpointInfo qPointObj = gson.fromJson(response.getResultData(),QpostUserQpointInfo.class);

                    // Takes qpoint from the first data entry. A missing or empty data list throws,
                    // the exception is caught, and savedCallPoints stays null.
                    savedCallPoints = qPointObj.data.get(0).qpoint;
                    
                    if (!TextUtils.isEmpty(savedCallPoints)) {
                        DecimalFormat df = new DecimalFormat("#,###");
                        // Example: qpoint "1500" → 1500.0 → "1,500". This value is stored, and
                        // onResume later re-parses it after removing its commas.
                        double point = Double.parseDouble(savedCallPoints);
                        savedCallPoints = df.format(point).toString();
                        
                        SharedPreferenceManager.getInstance().setMyCallPoints(savedCallPoints);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
                return savedCallPoints;
            }
    
            @Override
            protected void onPostExcute(String savedCallPoints)
            {
                if (savedCallPoints != null)
                {
                    if(savedCallPoints.equals("1")) {
                        mycallpoint.setText(getString(R.string.qbox_my_callpoint)+ " : " + savedCallPoints);
                    }else {
                        mycallpoint.setText(getString(R.string.qbox_my_callpoint)+ " : " + savedCallPoints);
                    }
                }
            }    
        });
    }

    public void onCallButtonClick(View sender) {

            // 다음 키 입력 시 입력란이 초기화되도록 한다.
            isCallButtonClicked = true;

        // Nothing is dialed when the layout tag has no calling code, or when the number is empty
        // after its dashes are removed.
        String nationCode = (String)callNationCodeLayout.getTag();
        if(nationCode != null && !nationCode.trim().equals("")) {
            String callNumber = phoneNumberEditText.getText().toString().replace("-", "");
            if(!callNumber.trim().equals("")) {
                // "810" selects the direct Q number call path, which takes the typed number
                // without any country prefix.
                if(checkQphoneNumber(nationCode))
                {
                    String qphoneNumber = phoneNumberEditText.getText().toString().replace("-", "");
                    CallManager.getInstance().callingVeldarenToQnumber(this, qphoneNumber);
                    CallManager.getInstance().setCallLog("KEYPAD");

                }
                else{
                    // Example: code "82" with typed text "10-1234" → "101234" → "+82-101234".
                    String allNumber = "+" + nationCode + "-" + callNumber;
                    CallManager.getInstance().callToPhone(this, allNumber);
                    CallManager.getInstance().setCallLog("KEYPAD");
                    return;
                }
            }

        }
    }

    private void callDeviceBasic()
    {
        try {
            String nationCode = (String)callNationCodeLayout.getTag();
            if(nationCode == null || !nationCode.trim().equals("")) {
                String callNumber = phoneNumberEditText.getText().toString().replace("-", "");
                if(!callNumber.trim().equals("")) {
                    StartActivityManager.getInstance(this).intent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+"+ nationCode +"-"+callNumber)))
                            .start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private boolean checkQphoneNumber(String nationCode)
    {
        // True only for "810"; a null code never reaches here because onCallButtonClick checks for
        // it first.
        return nationCode.equals("810");
    }
    
    public void onSendMessageButtonClick(View sender) {
        // Hands the typed text, with dashes kept, to the platform SMS compose screen as "address".
        StartActivityManager.getInstance(this).intent(new Intent(Intent.ACTION_VIEW))
                .putExtra("address", phoneNumberEditText.getText().toString())
                .setType("vnd.android-dir/mms-sms")
                .start();
    }

    public void onHideButtonClick(View sender) {
        finish();
    }
        
    public CountryNumberData getCallNationCode() {
        // Reads the country fields written by setCallNationCode(CountryNumberData); each is null
        // if it was never stored. As a side effect, it refreshes isSelectKeyPadItem.
        CountryNumberData outCountryNumber = new CountryNumberData();
        SharedPreferences settings = SharedPreferenceManager.getInstance().getPreference();

        outCountryNumber.setCountryName(settings.getString("nation_name", null));

        String tempImage = settings.getString("country_flag_image_res", null);
        outCountryNumber.setImageResName(tempImage);

        outCountryNumber.setCountryNumber(settings.getString("call_nation_code", null));
        outCountryNumber.setCountryIsoCode(settings.getString("country_iso", null));
        
        isSelectKeyPadItem = settings.getBoolean(SHARED_PREFERENCE_IS_SELECT_KEYPAD_ITEM_KEY, false);
        
        return outCountryNumber;
    }
    

    public void setCallNationCode(CountryNumberData settingData ) {
        SharedPreferences settings = SharedPreferenceManager.getInstance().getPreference();
        SharedPreferences.Editor edit = settings.edit();
        // Overwrites the four country keys that getCallNationCode and getSelectedCountryISO read;
        // a null settingData throws here.
        edit.putString("call_nation_code", settingData.getCountryNumber());
        edit.putString("nation_name", settingData.getCountryName());
        edit.putString("country_iso", settingData.getCountryIsoCode());
        edit.putString("country_flag_image_res", settingData.getImageResName());
        edit.commit();
    }
    
    
    public String getSelectedCountryISO()
    {
        SharedPreferences settings = SharedPreferenceManager.getInstance().getPreference();
        // Returns "" when no country has been stored.
        String selectedCountryISO = settings.getString("country_iso", "");
        return selectedCountryISO;
    }
    
    // isSelectKeyPadItem 값이 true이면 저장된 인덱스로, 아니면 자국 ISO 코드로 국가번호를 설정한다.
    // isSelectKeyPadItem 값은 keyPad에서 직접선택했을때만 true로 저장되며, 초기값은 false이다
    public void initCallNationNumber()
    {
        // Called only for its side effect of loading isSelectKeyPadItem; the returned object is
        // discarded.
        getCallNationCode();
        CountryNumberData settingData = null;
        
        // 키패드에서 국가를 직접 선택한 적이 있으면 저장해둔 index 정보로 CountryNumberData객체 세팅한다
        if(isSelectKeyPadItem)
        {
            // The index defaults to 0, the first entry of the combined list.
            int checkedNationIdx = SharedPreferenceManager.getInstance().getPreference().getInt("nation_call_number_select_item_index", 0);
            settingData = arrGroupCountryNumberList.get(checkedNationIdx);
        }
        // 키패드 진입시, 국가번호 재설정한 적이없는 경우의 국가정보 설정
        else
        {
            // 우선 네트워크 국가 ISO 정보로 자국번호를 찾는다.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String searchCountryISO = tm.getNetworkCountryIso().trim();
            // Upper-cased so it can be compared with the ISO codes in the list.
            searchCountryISO = searchCountryISO.toUpperCase();
            
            if( !TextUtils.isEmpty(searchCountryISO)) {
                settingData = getSearchCountryNumberInfoWihtISO(searchCountryISO);
            }
            else
            {
                // 네트워크 국가 정보가 없으면 DeviceInfo의 국가 코드로 찾는다.
                searchCountryISO = DeviceInfo.getNationCode();
                
                if( !TextUtils.isEmpty(searchCountryISO)) {
                    settingData = getSearchCountryNumberInfoWihtISO(searchCountryISO);
                }
            }
        }
        
        setCallNationCode(settingData);
        // The tag set here is the calling code used for calls until another country is picked.
        callNationCodeLayout.setTag(settingData.getCountryNumber());

        String selectedNationCode ;
        // An empty number, as in the empty object returned when no ISO code matched, or "810"
        // hides the +code field and shows only the name.
        if(TextUtils.isEmpty(settingData.getCountryNumber()) || settingData.getCountryNumber().equals("810")){
            nationCdEditText.setVisibility(View.GONE);
            selectedNationCode = settingData.getCountryName();
        }
        else{
            nationCdEditText.setVisibility(View.VISIBLE);
            nationCdEditText.setText("+" + settingData.getCountryNumber());
            selectedNationCode = settingData.getCountryName() + " (+" + settingData.getCountryNumber() + ")";
        }
        callNationCodeTextView.setText(selectedNationCode);
    }
    
    // ISO 코드가 일치하는 첫 국가번호 정보의 복사본을 반환한다. 없으면 빈 객체를 반환한다.
    public CountryNumberData getSearchCountryNumberInfoWihtISO(String searchISO)
    {
        ArrayList<CountryNumberData> data = arrGroupCountryNumberList;
        
        CountryNumberData returnData = new CountryNumberData();
        
        if(data != null)
        {
            String currentISO;
            for(CountryNumberData countryNumberData : data)
            {
                // Only the list entry is trimmed; searchISO is compared as given, and the first
                // match wins.
                currentISO = countryNumberData.getCountryIsoCode().trim();

                if(searchISO != null && QUtil.safeEqual(currentISO, searchISO))
                {
                    returnData.setCountryIsoCode(countryNumberData.getCountryIsoCode());
                    returnData.setCountryName(countryNumberData.getCountryName());
                    returnData.setCountryNumber(countryNumberData.getCountryNumber());
                    returnData.setImageResName(countryNumberData.getImageResName());
                    break;
                }
            }
        }
        
        return returnData;
    }
    
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs on every edit, including the setText calls made by the hidden sequences and by
        // onItemClick.
        if(s.toString().length() > 0)
        {
            settingCheatCode(s);
            
            if (mKeypadCalllayout != null) mKeypadCalllayout.setEnabled(true);

            // Searches friends by the full current text and builds a new adapter on each change.
            GroupInfo resultGroupInfo = FriendTable.getSearchPersonList(s.toString());
            mSearchContactsAdapter = new QKeypadSearchContactsListAdapter(this, resultGroupInfo.getPersonList());

            String nationCode = (String)callNationCodeLayout.getTag();
            // The minus sign label appears for codes other than "810", matching the "+code-number"
            // format used when dialing.
            boolean isNotQphoneCall = !QUtil.safeEqual(nationCode, "810");

            if(isNotQphoneCall){
                minusText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            mSearchContactsAdapter = null;
            
            if (mKeypadCalllayout != null) mKeypadCalllayout.setEnabled(false);

            minusText.setVisibility(View.GONE);
        }
        
        // The adapter is attached only once contacts have been uploaded; otherwise this method
        // never gives the list an adapter.
        if(UserInfo.hasContactsUpload())
        {
            searchListView.setLayoutManager(linearManager);
            searchListView.setAdapter(mSearchContactsAdapter);
        }
    }

    public void afterTextChanged(Editable s) {}


    //Cheat code setting
    private void settingCheatCode(CharSequence input)
    {
        //QID 취득
        if(input.toString().equals("76052213*#"))
        {
            // Each fixed sequence is matched against the whole field text. This one and the next
            // replace the input with stored user values, and setText re-enters onTextChanged with
            // the new text.
            String myQid = UserTable.getQidNoneDevice();
            phoneNumberEditText.setText(myQid);
        }
        
        //전화번호 가져오기
        if(input.toString().equals("76052213#*"))
        {
            String myQnumber = UserTable.getBasicInfo("qphone_no");
            phoneNumberEditText.setText(myQnumber);
        }
        
        //Database 파일 얻기
        if(input.toString().equals("76052214*#"))
        {
            // Passes the activity to DBProvider.sendDatabaseFile.
            DBProvider.sendDatabaseFile(this);
        }
        
        if(input.toString().equals("**92923##"))
        {
            String pushKeyGCM = SharedPreferenceManager.getInstance().getFCMId();
            String pushKeyQMS = SharedPreferenceManager.getInstance().getQMSToken();

            // Builds a plain-text message holding both stored push tokens, then starts an
            // ACTION_SEND intent addressed to the receivers given by DeveloperOptionActivity.
            String message = String.format("QMS[%s]\n\nGCM[%s]", pushKeyQMS, pushKeyGCM);

            String[] emailAddress = DeveloperOptionActivity.Companion.getMAIL_RECEIVER();

            StartActivityManager.getInstance(this).intent(new Intent(Intent.ACTION_SEND))
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_EMAIL, emailAddress)
                    .putExtra(Intent.EXTRA_SUBJECT, "Push infomation")
                    .putExtra(Intent.EXTRA_TEXT, message)
                    .start();
        }
    }

    public void onItemClick(View view) {
        // The row's tag is expected in the form "+code-number". The field is cleared first so the
        // selected number replaces any typed text.
        String phoneNumber = (String) view.getTag();
        phoneNumberEditText.setText("");

        String inputNumber = settingPhoneNumberByCountryCode(phoneNumber);
        phoneNumberEditText.append(inputNumber);
    }

    // tag 형식: "+국가번호-전화번호"
    private String settingPhoneNumberByCountryCode(String phoneNumber) {

        String retNumber = "";
        String retCountryCode = "";

        // Both a "+" and a "-" are required. Otherwise code and number stay "" and "" is returned,
        // which leaves the field empty and the country unchanged.
        boolean isNormalPhoneNumber = (phoneNumber.contains("+") && phoneNumber.contains("-"));

        if (isNormalPhoneNumber) {
            // Example: "+82-1012345678" → ["+82", "1012345678"] → code "82", number "1012345678".
            String[] arrNumber = phoneNumber.split("-");
            retCountryCode = arrNumber[0].replace("+", "");
            retNumber = arrNumber[1];

        }

        // 선택한 번호의 국가번호로 키패드 국가정보를 즉시 갱신한다.
        if (!(retNumber.equals("") && retCountryCode.equals(""))) {

            // Looks up the country by its calling number. If found, the label, tag and stored
            // country switch to it before the number is appended.
            CountryNumberData countryData = CountryCallCodeManager.getInstance().getByNationNum(retCountryCode);

            if (countryData != null) {
                setCallNationCodeByCountryNumberData(countryData);
            }
        }

        return retNumber;
    }
}
