/*
 * Runs a camera scanner for QR codes or 1D barcodes, or decodes an image picked from the album,
 * and routes each result. The intent extras "scantype" and "callback" pick the mode and an echo
 * value. Camera frames reach onRetrieved and album images reach onBitmapScanned, and both lead to
 * readQrcodeData. Barcode mode returns the value to the caller. QR mode logs the scan to history
 * and opens a profile, result screen, live room, deep link or web page. The isRequestResultCheck
 * flag lets only one result through at a time, and onActivityResult reopens it when a child screen
 * comes back.
 */
package net.sytador.qpost.ui.qrcode

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import net.sytador.qpost.Veldaren
import net.sytador.qpost.R
import net.sytador.qpost.common.VeldarenScheme
import net.sytador.qpost.data.APIModel
import net.sytador.qpost.data.MetaInfo
import net.sytador.qpost.databinding.ActivityQrcodeScanBinding
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.message.data.livesquare.RoomNoByQid
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.APIManager
import net.sytador.qpost.server.api.APIListener
import net.sytador.qpost.server.api.VeldarenAPI
import net.sytador.qpost.ui.picture.customgallery.data.GalleryDataInfo
import net.sytador.qpost.ui.picture.customgallery.ui.MediaPicker
import net.sytador.qpost.ui.profile.ProfileMyActivity
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryData
import net.sytador.qpost.ui.qrcode.data.QrcodeHistoryDataInfo
import net.sytador.qpost.ui.qrcode.lib.BarcodeBitmapScanner
import net.sytador.qpost.ui.qrcode.lib.BarcodeCapture
import net.sytador.qpost.ui.qrcode.lib.BarcodeGraphic
import net.sytador.qpost.ui.qrcode.lib.BarcodeRetriever
import net.sytador.qpost.ui.view.HeaderView
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.ui.zxing.QRCodeResultActivity
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

/**
 * Also acts as the BarcodeRetriever, so the capture fragment and the bitmap scanner both send
 * their results into this activity.
 */
class QrcodeScanActivity : ViewModelActivity(), BarcodeRetriever {

    /**
     * Looked up again from the layout on each resetScanning pass while the gate is open, so it is
     * non-null after the first onResume; onFlash relies on that.
     */
    var barcodeCapture: BarcodeCapture? = null

    /**
     * Defaults to QR mode when the "scantype" extra is missing or has any value other than
     * "qrscan" or "barcode".
     */
    private var scanType = ScanType.QRCODE
    /**
     * Acts as a gate: it closes as soon as one result is taken and opens again on a failed decode
     * or when a child screen returns. While it is closed, resetScanning does not rebuild the
     * detector.
     */
    private var isRequestResultCheck = true // 화면 이동시 remove too many request 막기 위함
    /**
     * Holds the "callback" extra unchanged; barcode mode sends it back with the scanned value so
     * the caller can tell which request the result answers.
     */
    private var sCallback: String = ""
    /**
     * Created in init(); onPhotoAlbum and the MEDIA_PICKER_RESULT branch of onActivityResult both
     * depend on it being set.
     */
    private var mMediaPicker: MediaPicker? = null

    /**
     * Holds the last value that failed in QR mode, so scanning the same bad code again and again
     * shows the toast only once.
     */
    private var currentFailResult: String = "";

    /**
     * Binds the layout to the TempViewModel made by createViewModel, then configures the screen
     * from the intent extras.
     */
    override fun onCreate() {
        val binding: ActivityQrcodeScanBinding = setContentLayout(R.layout.activity_qrcode_scan);
        binding.viewModel = viewModel as TempViewModel?

        init()
    }

    override fun createViewModel() {
        super.createViewModel(TempViewModel::class.java);
    }

    override fun createDataBindingComponent() {
        super.createDataBindingComponent(CommonBindingComponent());
    }

    /**
     * Styles the header, reads the extras, and shows the mask and title that match the mode.
     * Barcode mode hides the history button because barcode scans are never saved to history.
     */
    private fun init() {
        val headerView = findViewById<HeaderView>(R.id.header_view)
        headerView.setHeaderBackGroundColor(ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color))
        headerView.setTitleColor("#eeeeee")
        headerView.setVisibleLeftCloseGrayBtn()

        // Both checks run in turn, so only the exact strings "qrscan" or "barcode" change the
        // mode.
        when {
            intent.hasExtra("scantype") -> {
                if (intent.getStringExtra("scantype") == "qrscan") {
                    scanType = ScanType.QRCODE;
                }
                if (intent.getStringExtra("scantype") == "barcode") {
                    scanType = ScanType.BARCODE;
                }
            }
        }

        // The !! assumes that when the key is present its value is a non-null string.
        if (intent.hasExtra("callback")) {
            this.sCallback = intent.getStringExtra("callback")!!
        }

        if (scanType == ScanType.QRCODE) {
            headerView.setTitleText(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner__title));
            findViewById<View>(R.id.qrcode_mask_layout).visibility = View.VISIBLE
        } else {
            headerView.setTitleText(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__title));
            findViewById<View>(R.id.qrcode_history_btn).visibility = View.GONE
            findViewById<View>(R.id.barcode_mask_layout).visibility = View.VISIBLE;
        }
        // statusBarColor is only set on API 23 and later; any exception from it is ignored so the
        // screen still opens.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = ContextCompat.getColor(Veldaren.getInstance(), R.color.app_theme_color);
            }
        } catch (e: Exception) {
        }
        // The picker is created with this activity; its chosen image comes back through
        // onActivityResult with MEDIA_PICKER_RESULT.
        mMediaPicker = MediaPicker().also {
            it.init(this);
        }
    }

    /**
     * Rebuilds the detector on every resume, for example after the album or history screen closes,
     * but only if the gate is open.
     */
    override fun onResume() {
        super.onResume()
        resetScanning()
    }

    override fun onPause() {
        super.onPause()
    }

    fun onClose(v: View) {
        onBackPressed();
    }


    /**
     * Fetches the capture fragment again and sets this activity as its receiver. It then builds a
     * new detector limited to the current mode's formats, installs it, and refreshes the camera.
     */
    fun resetScanning() {
        if (isRequestResultCheck) {
            barcodeCapture = supportFragmentManager.findFragmentById(R.id.barcode) as BarcodeCapture
            barcodeCapture!!.setRetrieval(this)

            // 256: QR code, 1771: 1D barcode formats
            var setBarcodeFormat = 256
            // The same mode-to-format choice is repeated in onActivityResult, so album images are
            // decoded with the same formats as the camera.
            if (scanType == ScanType.BARCODE) {
                setBarcodeFormat = 1771
            }

            // Turns off on-screen overlays, multi-scan and tap selection, keeps autofocus, and
            // uses the back camera; every detection then comes back through onRetrieved.
            barcodeCapture!!.setShowDrawRect(false)
                    .setSupportMultipleScan(false)
                    .setTouchAsCallback(false)
                    .shouldAutoFocus(true)
                    .setShowFlash(false)
                    .setBarcodeFormat(setBarcodeFormat)
                    .setCameraFacing(CameraSource.CAMERA_FACING_BACK)
                    .setShouldShowText(false)

            // The detector's formats must match setBarcodeFormat; otherwise the fragment and the
            // detector would filter on different symbologies.
            val barcodeDetector: BarcodeDetector = BarcodeDetector.Builder(this)
                    .setBarcodeFormats(setBarcodeFormat)
                    .build()

            barcodeCapture!!.setCustomDetector(barcodeDetector)
            barcodeCapture!!.refresh(true)
        }
    }

    enum class ScanType {
        QRCODE, BARCODE
    }

    private var isFlashCamera = false;
    /**
     * Toggles the flag and the icon, then applies the new state; repeated taps switch between on
     * and off.
     */
    fun onFlash(v: View) {
        if (isFlashCamera) {
            isFlashCamera = false;
            (v as ImageView).setImageResource(R.drawable.new_scan_icon_flash_off);
            barcodeCapture!!.setShowFlash(false);
        } else {
            isFlashCamera = true;
            (v as ImageView).setImageResource(R.drawable.new_scan_icon_flash_on);
            barcodeCapture!!.setShowFlash(true);
        }
        // Called after setShowFlash so the capture applies the value that was just set.
        barcodeCapture!!.setFlashMode();
    }

    /**
     * Opens the picker for a single photo in QR mode with no camera option; the result is handled
     * in onActivityResult.
     */
    fun onPhotoAlbum(v: View) {
        mMediaPicker!!.start(MediaPicker.MediaConfig().setCameraAble(false).setQrcode(true).setDirectGetPhoto(true))
    }

    /**
     * History is opened with RESULT_REFRESH, so its result is checked for
     * CLOSE_SCAN_ACTIVITY_RESULT_KEY in onActivityResult.
     */
    fun onScanHistory(v: View) {
        StartActivityManager(v.context)
                .activity(QrcodeScanHistoryActivity::class.java)
                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                .start()
    }

    /**
     * Routes one decoded value by mode. Barcode mode always finishes with the value. QR mode
     * checks a fixed order of URL path markers, and the first match wins. Only live10pr results
     * and barcode results set the gate inside this method; the other branches rely on the value
     * onRetrieved already set.
     */
    private fun readQrcodeData(barcode: Barcode) {
        val value = barcode.displayValue;
        // The toast shows the format name from getScanFormat and the raw value; a format code
        // missing from that table is shown as "NONE".
        if (scanType == ScanType.BARCODE) {
            val format = getScanFormat(barcode.format)
            var s1 = String.format(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__toast_result_type), format)
            var s2 = String.format(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__toast_result_code), barcode.displayValue)

            val s = s1 + "\n" + s2
            ToastUtil.showToastCenter(s)

            // The caller gets back the original callback together with the scanned text.
            val intent = Intent().apply {
                putExtra("callback", sCallback)
                putExtra("param", barcode.displayValue)
            }
            setResult(RESULT_OK, intent)
            finish()
            isRequestResultCheck = false
        } else {
            // Anything that is not a valid URL counts as a failure and reopens the gate through
            // qrcodeFail.
            if (URLUtil.isValidUrl(value)) {
                // The number is the last path segment with the query removed. For example,
                // ".../live10pr/12345?x=1" gives "12345".
                if (value.contains("/live10pr/")) {
                    saveInBarcodeInfo(barcode)
                    val s = value.split("\\?".toRegex())[0]
                    val split = s.split("/".toRegex())
                    val qnumber: String = split[split.size - 1]

                    val manager = StartActivityManager(this)
                    val myQpostNumber = Veldaren.getInstance().getMyInfo()?.qphoneNo
                    // If the scanned number is the signed-in user's own number, the user's own
                    // profile opens instead of the result screen; without a logged-in user, the
                    // result screen always opens.
                    if (myQpostNumber != null && qnumber == myQpostNumber) {
                        manager.activity(ProfileMyActivity::class.java)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.PROFILE_MY.ordinal)
                                .start()
                    } else {
                        manager.activity(QRCodeResultActivity::class.java)
                                .putExtra("qnumber", qnumber)
                                .setRequestCode(StartActivityManager.SET_REQUEST_CODE.QRCODE_RESULT.ordinal)
                                .start()
                    }
                    // Finishes right after starting the next screen, so a QRCODE_RESULT reply
                    // cannot reach this activity.
                    finish()
                    isRequestResultCheck = false;
                } else if (value.contains("/livestore/") && !value.contains("/livestore/create.aspx")) {
                    saveInBarcodeInfo(barcode);

                    val s = value.split("\\?".toRegex())[0]
                    val split = s.split("/".toRegex())
                    val quid = split[split.size - 1]
                    // An id that already contains "livechat" is treated as a room number and
                    // opened directly, with no server lookup.
                    if (QUtil.safeContains(quid, "livechat")) {
                        val param = HashMap<String, String?>();
                        param["room_no"] = quid;
                        QMessageManager.goLiveVeldaren(this, param, null)
                        finish();
                    } else {
                        try {
                            val s1 = split[2].split("\\.".toRegex())[2].lowercase(Locale.getDefault())
                            var country = "US"
                            if (QUtil.safeEqual(s1, "sg")) {
                                country = "SG"
                            } else if (QUtil.safeEqual(s1, "my")) {
                                country = "MY"
                            } else if (QUtil.safeEqual(s1, "co")) {
                                country = "ID"
                            } else if (QUtil.safeEqual(s1, "us")) {
                                country = "US"
                            } else if (QUtil.safeEqual(s1, "cn")) {
                                country = "CN"
                            } else if (QUtil.safeEqual(s1, "in")) {
                                country = "IN"
                            } else if (QUtil.safeEqual(s1, "quube") || QUtil.safeEqual(s1, "qb")) {
                                country = "QB"
                            }
                            // The progress indicator stays up until onPostExcute hides it. The
                            // lookup turns the id and country into a live room number.
                            viewModel.showProgress()
                            VeldarenAPI.requestToServerGetLiveSquareRoomNoByQnumberOrAffiateCd(country, quid, object : APIListener<RoomNoByQid?>() {
                                // Parses the raw result string with Gson on the background side of
                                // the listener.
                                override fun inBackground(apiModel: APIModel): RoomNoByQid {
                                    val gson = Gson()
                                    return gson.fromJson(apiModel.resultStr, RoomNoByQid::class.java)
                                }

                                // Hides progress first so it is cleared even if there is no usable
                                // room. A room opens only when roomNum is non-empty and contains
                                // "livechat".
                                override fun onPostExcute(apiResult: RoomNoByQid?) {
                                    viewModel.hideProgress()
                                    try {
                                        if (apiResult != null && apiResult.data != null) {
                                            if (apiResult.data!!.roomNum != null) {
                                                val roomNo = apiResult.data!!.roomNum;
                                                Log.i("CodeScanActivity", "api result roomNo = $roomNo");

                                                if (!TextUtils.isEmpty(roomNo) && QUtil.safeContains(roomNo, "livechat")) {
                                                    val param = HashMap<String, String?>();
                                                    param["room_no"] = roomNo;
                                                    QMessageManager.goLiveVeldaren(this@QrcodeScanActivity, param, null)
                                                    finish();
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (value.contains("/live10bk/")) {
                    // The URL is handed to the deep-link handler; this branch does not finish the
                    // scanner.
                    saveInBarcodeInfo(barcode);

                    VeldarenScheme.goDeepLink(this, value)
                } else if (Patterns.WEB_URL.matcher(value).matches()) {
                    saveInBarcodeInfo(barcode);

                    StartActivityManager(this)
                            .activity(WebPageActivity::class.java)
                            .putExtra("url", value)
                            .putExtra("is_show_navigator", true)
                            .setRequestCode(StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal)
                            .start()
                    finish();
                } else {
                    // A valid URL that matches none of the patterns above is treated as not found.
                    qrcodeFail(value);
                }
            } else {
                // Not a valid URL, so not found as well.
                qrcodeFail(value);
            }
        }
    }

    /**
     * Shows the not-found toast only when the value differs from the last failure, then reopens
     * the gate so the camera can deliver the next frame.
     */
    private fun qrcodeFail(result: String) {
        if (currentFailResult != result) {
            currentFailResult = result;
            ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner__toast_not_found));
        }
        isRequestResultCheck = true;
    }

    fun onCloseLeftButtonClick(v: View?) {
        finish()
    }

    /********************* 카메라 ***************************/
    override fun onRetrieved(barcode: Barcode) {
        // Camera frames keep arriving while the gate is closed; the flag makes sure only the first
        // barcode after it opens is handled.
        Log.d("BarcodeMain", "Barcode read: " + barcode.displayValue)
        // The gate closes before readQrcodeData runs, so a failure inside it can reopen it and
        // nothing else can slip in while it runs.
        if (isRequestResultCheck) {
            isRequestResultCheck = false
            readQrcodeData(barcode);
        }
    }

    override fun onRetrievedMultiple(closetToClick: Barcode, barcode: MutableList<BarcodeGraphic>) {
    }

    /**
     * Only the first entry of the decoded set is used. An empty set shows the not-found toast for
     * the current mode and leaves the gate unchanged.
     */
    override fun onBitmapScanned(sparseArray: SparseArray<Barcode>) {
        if (sparseArray.size() > 0) {
            isRequestResultCheck = false;
            val valueAt = sparseArray.valueAt(0);
            readQrcodeData(valueAt);
        } else {
            if (scanType == ScanType.QRCODE) {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Scanner_QRScanner__toast_not_found))
            } else {
                ToastUtil.showToastCenter(MultilangUtil.getMultiLang(R.string.Scanner_BarcodeScanner__toast_not_found))
            }
        }
    }

    override fun onRetrievedFailed(reason: String) {
    }

    override fun onPermissionRequestDenied() {
    }

    /**
     * Fades the view in on the next frame, then fades it out 2000 ms later and sets it to GONE
     * once the fade-out ends.
     */
    private fun crossfade(view: View) {
        view.post(Runnable {
            val animation: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
            view.visibility = View.VISIBLE;
            view.startAnimation(animation);
        })
        view.postDelayed(Runnable {
            val animation: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    view.visibility = View.GONE;
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }

            });
            view.startAnimation(animation);
        }, 2000)

    }

    /**
     * Web URLs are saved after a metadata request so the entry can carry an image, and even a
     * failed request still saves the entry. Other values are saved at once without an image. The
     * timestamp uses the pattern "yyyy.MM.dd HH:mm:ss".
     */
    private fun saveInBarcodeInfo(barcode: Barcode) {
        if (Patterns.WEB_URL.matcher(barcode.displayValue).matches()) {
            VeldarenAPI.requestToServerGetMetaInfo(barcode.displayValue, "QR", object : APIListener<MetaInfo?>() {
                override fun inBackground(response: APIModel?): MetaInfo? {
                    // Returns null on a failed or empty response; onPostExcute still saves the
                    // entry, just without imgUrl.
                    if (response != null && response.isSuccessYN) {
                        val metaInfo = APIManager.getData(response.resultData, MetaInfo::class.java)
                        return metaInfo
                    }
                    return null;
                }

                override fun onPostExcute(metaInfo: MetaInfo?) {
                    val qrcodeHistoryShared = QrcodeHistoryDataInfo().sharedModel
                    val data = QrcodeHistoryData();

                    // 날짜
                    val now = System.currentTimeMillis()
                    val date = Date(now)
                    val sdfNow = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val formatDate = sdfNow.format(date)

                    data.createDate = formatDate
                    data.webUrl = barcode.displayValue
                    // Only an absolute image URL is kept; a path starting with "/" is dropped.
                    if (metaInfo != null && !TextUtils.isEmpty(metaInfo.imgPath) && !QUtil.safeStartsWith(metaInfo.imgPath, "/")) {
                        data.imgUrl = metaInfo.imgPath
                    }
                    qrcodeHistoryShared.addData(data)
                    qrcodeHistoryShared.setSharedModel();
                }
            })
        } else {
            // Same entry as the URL path but written synchronously, with no image field.
            val qrcodeHistoryShared = QrcodeHistoryDataInfo().sharedModel
            val data = QrcodeHistoryData();

            // 날짜
            val now = System.currentTimeMillis()
            val date = Date(now)
            val sdfNow = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            val formatDate = sdfNow.format(date)

            data.createDate = formatDate
            data.webUrl = barcode.displayValue
            qrcodeHistoryShared.addData(data)
            qrcodeHistoryShared.setSharedModel();
        }

    }

    /**
     * Handles replies from the album picker, the QR result screen, and the screens opened with
     * RESULT_REFRESH; each branch either finishes the scanner or reopens the gate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The picked file is decoded to a Bitmap and scanned off the camera. The outcome arrives
        // in onBitmapScanned, not in onRetrieved.
        if (requestCode == StartActivityManager.SET_REQUEST_CODE.MEDIA_PICKER_RESULT.ordinal) {
            if (data != null && data.hasExtra("select_image_data")) {// 선택하기로 넘어왔으면..
                val galleryDataInfo = data.getSerializableExtra("select_image_data") as GalleryDataInfo;
                val uriPath = galleryDataInfo.uriPath;

                var setBarcodeFormat = 256
                if (scanType == ScanType.BARCODE) {
                    setBarcodeFormat = 1771

                }

                val bitmap = BitmapFactory.decodeFile(uriPath)
                BarcodeBitmapScanner.INSTANCE.scanBitmap(this, bitmap, setBarcodeFormat, this);
            } else {
                // Leaving the picker without a choice reopens camera scanning.
                isRequestResultCheck = true;
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.QRCODE_RESULT.ordinal) {
            // RESULT_OK from the result screen closes the scanner; any other result resumes
            // scanning.
            if (resultCode == RESULT_OK) {
                finish();
            }else {
                isRequestResultCheck = true;
            }
        } else if (requestCode == StartActivityManager.SET_REQUEST_CODE.RESULT_REFRESH.ordinal) {
            // A child can close the scanner by returning "Y" under CLOSE_SCAN_ACTIVITY_RESULT_KEY.
            // The gate reopens either way.
            if (data != null && data.hasExtra(CLOSE_SCAN_ACTIVITY_RESULT_KEY) && QUtil.safeEqual(data.getStringExtra(CLOSE_SCAN_ACTIVITY_RESULT_KEY), "Y")) {
                finish();
            }
            isRequestResultCheck = true;
        }
    }

    /**
     * Turns a format code into the label shown in the barcode toast. For example, 32 gives "EAN
     * 13", and any code not listed gives "NONE".
     */
    private fun getScanFormat(type: Int): String {
        when (type) {
            0 -> return "ALL FORMAT"
            8 -> return "CODABAR"
            512 -> return "UPC A"
            1024 -> return "UPC E"
            32 -> return "EAN 13"
            64 -> return "EAN 8"
            1 -> return "CODE 128"
            2 -> return "CODE 39"
            4 -> return "CODE 93"
            128 -> return "ITF"
            256 -> return "QR CODE"
            16 -> return "DATA MATRIX"
            4096 -> return "AZTEC"
            2048 -> return "PDF417"
            else -> return "NONE"
        }
    }

    companion object {
        private const val TAG = "BarcodeMain";
        /**
         * Child screens put "Y" under this key in their result data to make the scanner finish as
         * well.
         */
        public const val CLOSE_SCAN_ACTIVITY_RESULT_KEY = "close_scanactivity";
    }
}
