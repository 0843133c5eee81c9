/*
 * Sets up process-wide state when the app starts, and gives the rest of the app static access to
 * it. onCreate starts Firebase, stores the instance and context, then calls init. init opens the
 * database and logger and sets the Rx error handler. Only in the main process does it go on to the
 * image loader, table migration, activity lifecycle tracking and binding the message service. The
 * companion holds a lazily built ThreadHandler whose messages fall through to
 * commonCallBackLambda, and the lifecycle callbacks post and cancel those messages as they count
 * started activities into appStatus. PERMISSION groups Android permissions and sends request
 * results back through a PermissionListener, using ordinal plus REQUEST_PERMISSION_CODE as the
 * request code.
 */
package net.sytador.qpost

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.facebook.FacebookSdk
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder
import com.nostra13.universalimageloader.utils.StorageUtils
import com.uber.rxdogtag.RxDogTag

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins

import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.ConcurrentHashMap

import net.sytador.qpost.address.Contacts
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.common.ThreadHandler
import net.sytador.qpost.common.WorkInBack
import net.sytador.qpost.data.VeldarenMyInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.database.DBProvider
import net.sytador.qpost.database.Live10DB
import net.sytador.qpost.database.table.AckMessageTable
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.database.table.FriendTable
import net.sytador.qpost.database.table.MessageTable
import net.sytador.qpost.database.table.StickerTable
import net.sytador.qpost.database.table.WhiteBoardCanvasTable
import net.sytador.qpost.database.table.WhiteBoardTable
import net.sytador.qpost.lib.Logger
import net.sytador.qpost.main.MainActivity
import net.sytador.qpost.main.data.VeldarenLog
import net.sytador.qpost.manager.CacheManager
import net.sytador.qpost.manager.CheckedMemberManager
import net.sytador.qpost.manager.SharedPreferenceManager
import net.sytador.qpost.manager.ThreadPoolManager
import net.sytador.qpost.manager.WorkManager
import net.sytador.qpost.message.manager.ChatRoomManager
import net.sytador.qpost.message.broadcast.BroadcastHelper
import net.sytador.qpost.message.manager.QMessageManager
import net.sytador.qpost.server.api.ChattingAPI
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager
import net.sytador.qpost.ui.video.videoPlayerService.VideoPlayerManager
import net.sytador.qpost.util.FirebaseRemoteManager
import net.sytador.qpost.util.MediaManager
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.ToastUtil

/**
 * onCreate must have run before any companion accessor is read, because instance, db and dbHelper
 * are lateinit and throw UninitializedPropertyAccessException until it assigns them.
 */
class Veldaren : MultiDexApplication() {

    companion object {
        /**
         * Base of every permission request code: a PERMISSION entry requests with its ordinal plus
         * 119, so CONTACTS uses 119 and CAMERA uses 121, and getPermission turns the ordinal back
         * into the entry once the base is subtracted.
         */
        const val REQUEST_PERMISSION_CODE = 119
        /**
         * Also passed to the common ThreadHandler's constructor and used as the log tag in init.
         */
        const val TAG = "Veldaren"

        /**
         * Assigned in onCreate; the JvmName keeps the generated getter from clashing with the
         * explicit getInstance().
         */
        @get:JvmName("instanceValue")
        lateinit var instance: Veldaren

        // Callers in both languages read the singletons as getInstance()/getContext().
        @JvmStatic
        fun getInstance(): Veldaren = instance

        /**
         * Assigned in init before dbHelper, which wraps this database's openHelper, so the two
         * must stay in that order.
         */
        lateinit var db: Live10DB

        lateinit var dbHelper: DBProvider

        /**
         * Holds the application context from onCreate; the getter is synchronized on the
         * companion, and the JvmName avoids a clash with getContext().
         */
        @get:JvmName("contextValue")
        var context: Context? = null
            @Synchronized get
            private set

        @JvmStatic
        fun getContext(): Context? = context

        /** common Thread Message Handle */
        private var mCommonHander: ThreadHandler? = null
        /**
         * Builds the handler on first read; ThreadHandler's own handleMessage sees each message
         * first, and commonCallBack runs only when it returns false. An exception during
         * construction is swallowed and leaves null, which is why every caller checks for null.
         */
        private val commonHandler: ThreadHandler?
            get() {
                try {
                    if (null == mCommonHander) {
                        mCommonHander = object : ThreadHandler(TAG) {
                            override fun handleMessage(msg: Message): Boolean {
                                return if (super.handleMessage(msg)) true else commonCallBack.handleMessage(msg)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
                return mCommonHander
            }

        /**
         * Passes callBackNumber as the message code, with its delay, to the common handler;
         * nothing happens if the handler could not be built.
         */
        fun sendPostCommon(callBackNumber: Int, delayTime: Int) {
            if (null != commonHandler) {
                commonHandler!!.onPostMessage(callBackNumber, delayTime)
            }
        }

        /**
         * Cancels pending messages with this code, for example a 9113 that has not yet been
         * delivered.
         */
        fun removeMessagesCommon(callBackNumber: Int) {
            if (null != commonHandler) {
                commonHandler!!.removeMessages(callBackNumber)
            }
        }

        /**
         * The overlay check exists only from API 23, so on older devices this always reports true.
         */
        fun checkOverLayPermission(): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(context)
            } else true
        }

        /**
         * Relies on the declaration order BACKGROUND < RETURNED_TO_FOREGROUND < FOREGROUND, so
         * both non-background states count as foreground; reordering AppStatus changes the result.
         */
        val isForeground: Boolean
            get() = instance.appStatus.ordinal > AppStatus.BACKGROUND.ordinal

        /**
         * The memory cache is a quarter of the memory class in bytes: memClass 64 gives
         * 1024*1024*64/4 = 16,777,216 bytes (16 MB), and the fallback 32 gives 8 MB. memClass
         * reads the stored companion context, not this parameter, so onCreate must have set it
         * first.
         */
        @JvmStatic
        fun initImageLoader(context: Context) {
            val imageLoaderConfiguration: ImageLoaderConfiguration
            val MEMORY_CACHE_SIZE: Int = (1024 * 1024 * memClass) / 4
            val cacheDir = StorageUtils.getCacheDirectory(context)
            imageLoaderConfiguration = ImageLoaderConfiguration.Builder(context)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(LruMemoryCache(MEMORY_CACHE_SIZE))
                .memoryCacheSize(MEMORY_CACHE_SIZE)
                .diskCache(UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .imageDecoder(BaseImageDecoder(false))
                .build()

            // Destroying an already initialized loader lets this new configuration take effect
            // when the method runs a second time.
            if (ImageLoader.getInstance().isInited) {
                ImageLoader.getInstance().destroy()
            }

            ImageLoader.getInstance().init(imageLoaderConfiguration)
        }

        /** ImageLoader Setting / View -> Layout bgUrl tag,  src tag */
        private var sOptions: DisplayImageOptions? = null

        /**
         * Built once on first read and shared by every caller after that; an empty URI shows
         * loading_bg, and IN_SAMPLE_POWER_OF_2 decodes images at power-of-two subsampled sizes.
         */
        @get:JvmStatic
        val universalDisplayImageOptions: DisplayImageOptions
            get() {
                if (null == sOptions) sOptions = DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.loading_bg)
                    .resetViewBeforeLoading(false)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build()
                return sOptions!!
            }

        val isLoadingData: Boolean
            get() = Contacts.getInstance().getIsLoading()

        /**
         * Memory class in megabytes; falls back to 32 when the lookup throws, which includes the
         * NullPointerException from context!! before onCreate has stored a context.
         */
        private val memClass: Int
            get() {
                var memoryClass = 32 //32 is default

                try {
                    val am = context!!.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    memoryClass = am.memoryClass
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return memoryClass
            }


        /**
         * 현재 프로세스가 앱의 메인 프로세스인지 반환
         */
        fun isAppProcess(context: Context): Boolean {
            // Only a process whose name equals the package name counts as the app process; a
            // process declared with a ':'-suffixed name, or one whose name cannot be found,
            // returns false.
            var returnValue = false
            val curProcessName = getProcessName(context)
            if (null != curProcessName) {
                if (curProcessName == context.packageName) {
                    returnValue = true
                }
            }
            return returnValue
        }

        /** 현재 프로세스 이름 반환 */
        @JvmStatic
        fun getProcessName(context: Context?): String? {
            // The name is looked up once and cached in SharedPreferenceManager.sCurrentProcess;
            // after that the cache is returned without asking ActivityManager, and a null context
            // with an empty cache returns the cache unchanged.
            if (TextUtils.isEmpty(SharedPreferenceManager.sCurrentProcess) && null != context) {
                val p = Process.myPid()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appProcesses = am.runningAppProcesses
                if (appProcesses != null) {
                    for (info in appProcesses) {
                        if (info.pid == p) {
                            SharedPreferenceManager.sCurrentProcess = info.processName
                            break
                        }
                    }
                }
            }
            return SharedPreferenceManager.sCurrentProcess
        }

        /** Reloads the address book in the background; the callback runs once it is loaded. */
        @JvmStatic
        fun loadBackgroundVeldarenAddress(loadedCallback: Runnable) = Contacts.getInstance().loadAddressBook(loadedCallback)

        /**
         * Clears the address book data and the book itself before firing the logout_btn action, so
         * anything reacting to that action sees them already empty.
         */
        fun clearContacts() {
            Contacts.getInstance().clearVeldarenAddressBookData()

            Contacts.getInstance().clearVeldarenAddressBook()

            MainFragmentEventBus.onAction(R.id.logout_btn)
        }

        /**
         * Handles the common handler's codes: 9111 marks background, stores the sync time and
         * broadcasts the badge count; 9112 reinitializes CheckedMemberManager; 9113 shows the call
         * window; 1001 leaves the store chat room. Unknown codes do nothing, and the return value
         * is false for every code.
         */
        private fun commonCallBackLambda(msg: Message): Boolean {
            when (msg.what) {
                9111 -> {
                    instance.isBackgroundState = true
                    instance.checkTimeForSync()
                    BroadcastHelper.sendBroadcastBadgeCount(instance)
                }

                9112 -> CheckedMemberManager.getInstance().init()
                // 9113 is posted with a delay when the first activity starts and is cancelled when
                // a second one starts, so the window appears only if the app is still in
                // RETURNED_TO_FOREGROUND, overlays are allowed and a call is in progress.
                9113 -> if (instance.appStatus == AppStatus.RETURNED_TO_FOREGROUND && checkOverLayPermission()
                    && CallManager.getInstance().isCalling
                ) {
                    CallManager.getInstance().showWindowController()
                }

                // Sends the stored room number to ChattingAPI only if it is set, then always
                // clears it, so a repeated 1001 sends nothing.
                1001 -> {
                    if (!TextUtils.isEmpty(instance.storeChatInRoomNumber)) {
                        ChattingAPI.requestSetStoreTalkMember(instance.storeChatInRoomNumber, "O", null)
                    }
                    instance.storeChatInRoomNumber = ""
                }
            }
            return false
        }

        /**
         * The JvmName avoids a clash with getMultilang(); the concurrent map lets several threads
         * read and write entries without outside locking.
         */
        @get:JvmName("multilangValue")
        var multilang: ConcurrentHashMap<String, String> = ConcurrentHashMap()

        fun getMultilang(): ConcurrentHashMap<String, String> = multilang

        /**
         * Read only when a message arrives, so being declared after the handler getter does not
         * matter.
         */
        private val commonCallBack: Handler.Callback = Handler.Callback { msg -> commonCallBackLambda(msg) }
    }


    // 백그라운드 상태 플래그 변수
    var isBackgroundState = true

    /**
     * Cleared by common message 1001 after the server call.
     */
    var storeChatInRoomNumber: String = "" // 스토어톡 로비 진입시 해당 처리를 위해서 해당 변수가 있어야 함.

    /** 클릭로그 */
    @get:JvmName("logValue")
    val log: VeldarenLog = VeldarenLog()

    /**
     * The JvmName on log's getter lets this explicit accessor keep the plain name.
     */
    fun getLog(): VeldarenLog = log

    /**
     * Changed only by MyActivityLifecycleCallbacks, which registers only in the main process, so
     * other processes stay at BACKGROUND.
     */
    var appStatus = AppStatus.BACKGROUND
        private set

    /**
     * Keyed by simple class name, so two live instances of one activity share a key, and
     * destroying either removes it.
     */
    var onCreatedActivityInfo: HashMap<String, Boolean> = HashMap()
    /**
     * Kept in creation order; currentActivity reads the last entry.
     */
    var onCreatedActivity = ArrayList<Activity>()

    /** Dialog Key Check unique it to displaying only one. */
    var dialogUniqueKey: String = ""

    /** UI 처리를 위한 Main Handler */
    private var _handler: Handler? = null

    /**
     * Replaces the main handler; passing null makes the next read of handler build a new one on
     * mainLooper.
     */
    fun setHandler(handler: Handler?) {
        _handler = handler
    }

    val handler: Handler get() {
        if (null == _handler) {
            _handler = Handler(mainLooper)
        }
        return _handler!!
    }

    /** common Thread Pool Manager */
    var threadPoolManager: ThreadPoolManager? = null

    /** The pool BackWork and the older screens' Work run on. */
    val workManager: WorkManager by lazy { WorkManager() }

    /** The chat room helper of the older chat screens (temporary media files, room lookups). */
    val chatRoomManager: ChatRoomManager by lazy { ChatRoomManager() }

    /** What a push hands to the screen it opens (PushAlarmActivity, QMessagePushReceiver). */
    @get:JvmName("getmCacheManager")
    val mCacheManager: CacheManager = CacheManager()

    /** 임시 Disposable ( HTTP Call Disposed ) */
    private var mainDisposable: CompositeDisposable? = null

    /** Voice - { recording, Play } Manager */
    var mediaManager: MediaManager? = null
        /**
         * Assigned only by initSington in the main process, so it stays null in any other process.
         */
        private set

    /** Picture picking and image loading of the older screens */
    val pictureManager = PictureManager()

    /** QMS Connect / disconnect Manager */
    private var messageManagerOrNull: QMessageManager? = null

    /** Disposable Manager */
    private val compositeDisposable = CompositeDisposable()

    /** QMS Connect / disconnect Manager */
    @get:JvmName("messageManager")
    val messageManager: QMessageManager
        get() {
            // Built on first read; init reads it early so it exists in every process before the
            // main-process branch.
            if (null == messageManagerOrNull) {
                messageManagerOrNull = QMessageManager(this)
            }
            return messageManagerOrNull!!
        }

    // Called in this form by Java and by some Kotlin callers (ChatModel, Incall, TargetSelectActivity).
    fun getMessageManager(): QMessageManager = messageManager

    // 내계정 정보
    private var mMyInfo: VeldarenMyInfo? = null

    /**
     * Both accessors are renamed for Java and route through getMyInfo and setMyInfo, so they share
     * the same lock.
     */
    var myInfo: VeldarenMyInfo?
        @JvmName("myInfo") get() = getMyInfo()
        @JvmName("myInfo") set(value) = setMyInfo(value)

    /**
     * Locks on the Veldaren class, the same lock setMyInfo uses. It first tries the cached value,
     * then the saved JSON, and if both are missing it asks the server and still returns null for
     * this call.
     */
    fun getMyInfo(): VeldarenMyInfo? {
        synchronized(Veldaren::class.java) {
            if (null == mMyInfo) {
                mMyInfo = myInfoByPreference
                if (null == mMyInfo) {
                    MainActivity.requestToServerGetMyInfo()
                }
            }
            return mMyInfo
        }
    }

    /** The form the Java screens call, with their context; the info is the app's own. */
    fun getMyInfo(context: Context?): VeldarenMyInfo? = getMyInfo()

    /**
     * Setting null makes the next getMyInfo read the preference again and, if that is also empty,
     * ask the server.
     */
    fun setMyInfo(myInfo: VeldarenMyInfo?) {
        synchronized(Veldaren::class.java) {
            this.mMyInfo = myInfo
        }
    }

    /** 저장 했던 내정보를 가져온다 */
    val myInfoByPreference: VeldarenMyInfo?
        get() {
            // Parses the saved JSON on every read without caching; an empty or missing string
            // yields null.
            val myInfo: VeldarenMyInfo?
            val json: String? = SharedPreferenceManager.getInstance().myInfo

            myInfo = if (!TextUtils.isEmpty(json)) VeldarenMyInfo().fromJson(json) else null

            return myInfo
        }


    // 앱상태
    enum class AppStatus {
        /**
         * Order matters: isForeground compares these ordinals.
         */
        BACKGROUND,  // 모든 activity가 백그라운드로 들어감 100% background
        RETURNED_TO_FOREGROUND,  // 모든 activity가 백그라운드로 들어가는 경우이지만 안드로이드에서 내부적으로는 onStart가 있는 경우
        FOREGROUND // 100% foreground 상태
    }

    /**
     * Firebase starts before init so Crashlytics is available to the Rx error handler. instance
     * and context are set before init because init, memClass and getProcessName read them.
     */
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance()

        instance = this
        context = applicationContext

        init()
    }

    fun init() {
        val context: Context = this

        // Installs multidex with the application itself as the context.
        MultiDex.install(context)

        // The database has to exist before DBProvider wraps its openHelper and before any table
        // migration below.
        db = Live10DB.getInstance()
        dbHelper = DBProvider(db.openHelper)

        // The logger is set up before the Rx handler and the rest of startup so that later log
        // calls have a configured Logger.
        initLogger()

        // RxPlugin Error Handling
        initRxPlugins()

        // Reading the property is enough to create the message manager.
        messageManager

        // Created in every process, so checkTimeForSync can run work wherever it is called.
        threadPoolManager = ThreadPoolManager()

        // Main Process 단위로 Memory 및 설정
        if (isAppProcess(context)) {
            initImageLoader(instance)
            initSington()

            try {
                val preferenceManager = SharedPreferenceManager.getInstance()
                // invalidSchema names one table to migrate; an unknown name matches no branch but
                // is still cleared below.
                val deletedTable = preferenceManager.invalidSchema
                if (!TextUtils.isEmpty(deletedTable)) {

                    when (deletedTable) {
                        "chat_master" -> ChattingTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "person_info" -> FriendTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "chat_ack" -> AckMessageTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "chat_message" -> MessageTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "chat_album" -> StickerTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "whiteboard_db" -> WhiteBoardTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        "whiteboard_canvas_db" -> WhiteBoardCanvasTable().migrationTable(dbHelper.getDBHelper().writableDatabase)
                        else -> {
                        }
                    }

                    // Cleared only after the migration returns; if it throws, the catch skips this
                    // line and the index checks, so the same table is tried again on the next
                    // launch.
                    preferenceManager.setInvalidSchema(null)
                }

                // Index checks run after any migration so they apply to the rebuilt tables.
                ChattingTable.checkIndex()
                FriendTable.checkIndex()

            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // A NoClassDefFoundError here is logged and startup goes on without lifecycle
                // tracking, so appStatus then stays BACKGROUND.
                registerActivityLifecycleCallbacks(MyActivityLifecycleCallbacks())
            } catch (e: NoClassDefFoundError) {
                e.printStackTrace()
            }

            FacebookSdk.sdkInitialize(context)

            // Remote config and the user agent are set up only for a logged-in user on a device
            // where Play Services reports SUCCESS.
            if (DeviceInfo.isLogin() && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                try {
                    DeviceInfo.getUserQid()
                    QUtil.getCustomUserAgent(this, false)

                    FirebaseRemoteManager.initialize(this)
                } catch (ignored: Exception) {
                    ignored.printStackTrace()
                }
            }

            var versionName = ""
            try {
                // If the package lookup fails, the log below shows an empty version.
                versionName = packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            Logger.getInstance().log(true, true, Log.INFO, "MessageClientService", TAG, "onCreate()  / isLogIn ${if (DeviceInfo.isLogin()) "Y" else "N"} / version $versionName")

            // The alive check is sent only when binding to the message service reports success.
            if (messageManager.bindQMSService()) {
                Logger.getInstance().log(true, true, Log.INFO, "MessageClientService", TAG, " messageManager.bindQMSService() = true / sendAliveCheck() ")
                instance.messageManager.sendAliveCheck() // QMS 가 살아있는지 확인
            }

            SharedPreferenceManager.getInstance().checkAppVersion()

            // Must run before HTTP connections are opened, since it changes a JVM-wide property.
            patchEOFException()

            deleteRemoteImageDir() // 리모트 이미지 디렉토리 삭제하기
        } else {
            // Runs in secondary processes, which keep only the database, logger, Rx handler,
            // message manager and thread pool.
            Log.e(TAG, TAG + " init() " + getProcessName(Veldaren.context))
        }
    }

    /** 인터넷이 연결 되었는지 상태를 반환한다 */
    val isInternetAvailable: Boolean
        get() {
            // activeNetworkInfo is null when there is no default network, which counts as offline,
            // as does a network that is present but not connected.
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

            val isNetworkActive: NetworkInfo? = cm.activeNetworkInfo
            return isNetworkActive != null && isNetworkActive.isConnected
        }


    private fun initSington() {
        mediaManager = MediaManager()
    }

    /**
     * compositeDisposable is disposed in onLowMemory and onTerminate; RxJava disposes anything
     * added after that at once.
     */
    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * mainDisposable 을 새로 생성한다.
     */
    fun initDisposable() {
        // The previous container is dropped without being disposed, so call mainDispose first if
        // its work has to stop.
        mainDisposable = CompositeDisposable()
    }

    /**
     * Silently ignored until initDisposable has created the container.
     */
    fun addMainDisposable(disposable: Disposable) {
        if (null != mainDisposable) {
            mainDisposable!!.add(disposable)
        }
    }

    /**
     * mainDisposable 에 등록된 Rx 처리를 모두 dispose() 한다.
     */
    fun mainDispose() {
        // After this, anything added is disposed at once until initDisposable creates a new
        // container.
        if (null != mainDisposable) {
            mainDisposable!!.dispose()
        }
    }

    /**
     * Removes the message manager's service events only if the manager was ever created; the
     * shared disposables are released either way.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        if (null != messageManagerOrNull) {
            messageManagerOrNull!!.removeServiceEvent()
        }
        compositeDisposable.dispose()
    }

    override fun onTerminate() {
        super.onTerminate()
        if (null != messageManagerOrNull) {
            messageManagerOrNull!!.removeServiceEvent()
        }
        compositeDisposable.dispose()
    }

    /**
     * 주소록 목록 및 최근 대화목록 데이터를 완료 후 인터페이스를 수행한다.
     */
    fun loadData(excuteFinish: Runnable?) {
        // Every branch runs excuteFinish; only a logged-in user with a non-empty address book also
        // requests the message log, and that happens after the callback.
        if (DeviceInfo.isLogin()) {
            if (Contacts.getInstance().isAddressBookDataEmpty) {
                excuteFinish?.run()
            } else {
                if (excuteFinish != null) {
                    excuteFinish.run()
                }
                instance.log.getMessageLog { }
            }
        } else {
            excuteFinish?.run()
        }
    }

    /**
     * 백그라운드로 빠지기전에 조회에 필요한 시간값을 저장해줌.
     */
    fun checkTimeForSync() {
        // The current time is stored as a string on a pool thread; nothing is saved if
        // threadPoolManager is null.
        val threadPoolManagerOrNull = instance.threadPoolManager
        threadPoolManagerOrNull?.execute(object : WorkInBack<Any?>() {
            override fun backProcess(param: Any?) {
                val useAppTime = System.currentTimeMillis()
                DeviceInfo.instance.setUseNotAppTime(useAppTime.toString())
            }
        })
    }

    /** Rx Plugin Error Handling */
    private fun initRxPlugins() {
        // RxDogTag is installed before the handler is set. Errors that reach the handler are
        // logged under Rx_Error and recorded to Crashlytics instead of going to the thread's
        // uncaught-exception handler.
        RxDogTag.install()
        RxJavaPlugins.setErrorHandler { e ->
            val errors = StringWriter()
            e.printStackTrace(PrintWriter(errors))
            Log.e("Rx_Error", errors.toString())
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * logger 설정
     */
    fun initLogger() {
        // Builds a tag such as "[isLogin:NO]" or "[isLogin:YES//Login ID :<custNo>//QID :<qid>]"
        // and passes it to Logger.init; cleanAll is called only after init.
        val context: Context = this
        //디바이스정보들
        val apiUrl = DeviceInfo.getAPIUrl()
        val oauthKey = DeviceInfo.getOauthKey()
        val version = QUtil.getAppCurrentVersion(context)
        val defaultUA = QUtil.getCustomUserAgent(context, true)
        val customUserInfo = StringBuilder()
        //사용자정보들
        customUserInfo.append("[")
        if (!DeviceInfo.isLogin()) {
            customUserInfo.append("isLogin:NO")
        } else {
            customUserInfo.append("isLogin:YES//")
                    .append("Login ID :").append(DeviceInfo.instance.getCustNo())
                    .append("//QID :").append(DeviceInfo.instance.getQid())
        }
        customUserInfo.append("]")

        Logger.getInstance().init(context,
                apiUrl, oauthKey,
                version, customUserInfo.toString(), defaultUA)

        Logger.getInstance().cleanAll()
    }

    /** 리모트 사진 폴더 삭제 처리 */
    private fun deleteRemoteImageDir() {
        // Uses the stored companion context, so onCreate must have run.
        QUtil.deleteRemoteImageDir(context!!)
    }

    private fun patchEOFException() {
        // Sets the JVM property that turns off HTTP keep-alive, so each connection is closed after
        // use instead of being reused.
        System.setProperty("http.keepAlive", "false")
    }

    /**
     * Each entry holds the Android permission names it needs; all of them must be granted for the
     * entry to count as granted.
     */
    enum class PERMISSION(vararg name: String) {
        CONTACTS(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.GET_ACCOUNTS),
        PHONE(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.CALL_PHONE),
        CAMERA(android.Manifest.permission.CAMERA),
        LOCATION(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
        MICROPHONE(android.Manifest.permission.RECORD_AUDIO),
        STORAGE(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
        MEDIA(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO),
        MEDIA_AUDIO(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);

        /**
         * Set by isCheck only when a request is actually made; the granted and denied callbacks
         * use whichever listener was stored last.
         */
        internal var listener: PermissionListener? = null
        var isDeniedToast = true

        var permissionName: Array<out String> = name
            internal set

        fun setListener(listener: PermissionListener) {
            this.listener = listener
        }

        /**
         * Checks with the stored application context, not an activity; the JvmName lets the
         * isCheck() function below keep its name.
         */
        @get:JvmName("isCheckGranted") val isCheck: Boolean
            get() {
                return instance.checkPermission(context, this)
            }

        // Read as a property by some Kotlin callers and called as isCheck() by others.
        fun isCheck(): Boolean = isCheck

        fun isCheck(activity: Activity, listener: PermissionListener): Boolean {
            return isCheck(activity, true, listener)
        }

        /**
         * isDeniedToast is stored even when the permission is already granted. Below Lollipop no
         * check is made and true is returned. When a request is sent, false is returned right away
         * and the listener gets the result later.
         */
        fun isCheck(activity: Activity, isDeniedToast: Boolean, listener: PermissionListener): Boolean {
            this.isDeniedToast = isDeniedToast
            var result = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = instance.checkPermission(context, this)
                if (!result) {
                    // Request code example: LOCATION has ordinal 3, so it requests with 3 + 119 =
                    // 122.
                    ActivityCompat.requestPermissions(activity, permissionName, this.ordinal + REQUEST_PERMISSION_CODE)
                    this.listener = listener
                }
            }
            return result
        }

        fun onGrantedRun() {
            if (listener != null) {
                listener!!.onGranted()
            }
        }

        /**
         * Shows the toast only if the last isCheck call asked for it, then tells the listener, if
         * any.
         */
        fun onDeniedRun() {
            if (isDeniedToast) {
                ToastUtil.showToastCenter(String.format(MultilangUtil.getMultiLang(R.string.error_permission), MultilangUtil.getMultiLang(R.string.app_name)))
            }
            if (listener != null) {
                listener!!.onDenied()
            }
        }

        companion object {
            /**
             * Linear scan over values(); an ordinal outside 0..7 returns null.
             */
            fun getPermission(ordinal: Int): PERMISSION? {
                for (`val` in values()) {
                    if (ordinal == `val`.ordinal) {
                        return `val`
                    }
                }
                return null
            }

            /**
             * Collects every missing permission name into one request. The request code comes from
             * the last missing entry: with CAMERA and MICROPHONE both missing it is 4 + 119 = 123.
             * No listener is stored here, and a null list returns false.
             */
            fun isCheckMultiPermission(activity: Activity, permissions: ArrayList<PERMISSION>?): Boolean {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return true
                }

                var result = true
                if (permissions == null) {
                    return false
                }

                val requestList = ArrayList<String>()
                var requestVal: PERMISSION? = null

                for (`val` in permissions) {
                    if (!`val`.isCheck) {
                        requestList.addAll(`val`.permissionName)
                        requestVal = `val`
                    }
                }

                if (requestList.size != 0) {
                    ActivityCompat.requestPermissions(activity, requestList.toTypedArray(), requestVal!!.ordinal + REQUEST_PERMISSION_CODE)
                    result = false
                }
                return result
            }
        }
    }

    interface PermissionListener {
        fun onGranted()
        fun onDenied()
    }

    inner class MyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        /**
         * Counts activities that have started and not yet stopped; it drives appStatus.
         */
        private var running = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            try {
                onCreatedActivity.add(activity)
                onCreatedActivityInfo[activity::class.java.simpleName] = true
            } catch (e: Exception) {
            }
        }

        override fun onActivityStarted(activity: Activity) {
            // First start: count 1, RETURNED_TO_FOREGROUND, and 9113 is scheduled with a delay of
            // 500. Second start: count 2, FOREGROUND, and the pending 9113 is cancelled. A stop
            // that leaves the count at 1 keeps FOREGROUND.
            running++

            if (running == 1) {
                appStatus = AppStatus.RETURNED_TO_FOREGROUND
                if (null != commonHandler) {
                    commonHandler!!.sendMessage(9113, 500)
                }
            } else if (running > 1) {
                appStatus = AppStatus.FOREGROUND
                if (null != commonHandler) {
                    commonHandler!!.removeMessages(9113)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            //시스템 언어변경대응
            activity.resources.updateConfiguration(MultilangUtil.updateLanguageConfiguration(activity), resources.displayMetrics)
            resources.updateConfiguration(MultilangUtil.updateLanguageConfiguration(activity), resources.displayMetrics)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // When the last started activity stops, the app goes to BACKGROUND, video playback
            // stops, the full player is muted and the call window is hidden.
            running--
            if (running == 0) {
                appStatus = AppStatus.BACKGROUND
                VideoPlayerManager.getInstance().stopPlayService()
                VideoPlayerManager.getInstance().setFullPlayerVolume(0f)
                CallManager.getInstance().hideWindowController()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            try {
                // Removes the name key even if another instance of the same class is still alive.
                onCreatedActivityInfo.remove(activity::class.java.simpleName)
                onCreatedActivity.remove(activity)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns false on the first name that is not granted; an entry with no names returns true,
     * and a null context throws.
     */
    fun checkPermission(context: Context?, permission: PERMISSION): Boolean {
        for (i in permission.permissionName.indices) {
            if (ActivityCompat.checkSelfPermission(context!!, permission.permissionName[i]) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }

        return true
    }

    fun getLooper(): Looper {
        // Uses the calling thread's looper when it has one, otherwise the main looper.
        return if (Looper.myLooper() == null) Looper.getMainLooper() else Looper.myLooper()!!
    }

    val currentActivity: Activity?
        get() = if (onCreatedActivity.isEmpty()) {
            null
        } else onCreatedActivity.get(onCreatedActivity.size - 1)

    fun checkOnCreatedActivityByName(nameStr: String): Boolean {
        // True only while an activity with this simple class name is recorded as created and not
        // yet destroyed.
        return onCreatedActivityInfo.get(nameStr) == true
    }
}
