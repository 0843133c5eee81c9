package net.sytador.qpost.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import net.sytador.qpost.R
import net.sytador.qpost.main.CommonActivity
import net.sytador.qpost.manager.StartActivityManager
import net.sytador.qpost.ui.web.WebPageActivity
import net.sytador.qpost.util.MultilangUtil

/**
 * Shows a notice or error the server sent ("title", "message"; "url" when it links a page, "type"
 * its kind) over whatever screen is up, and closes with it.
 */
class ServerErrorPopupActivity : CommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra("url")
        val builder = AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("title"))
                .setMessage(intent.getStringExtra("message"))
                .setOnDismissListener { finish() }
        if (!TextUtils.isEmpty(url)) {
            builder.setPositiveButton(MultilangUtil.getMultiLang(R.string.ok)) { _, _ ->
                StartActivityManager(this).activity(WebPageActivity::class.java).putExtra("url", url).start()
            }
            builder.setNegativeButton(MultilangUtil.getMultiLang(R.string.cancel), null)
        } else {
            builder.setPositiveButton(MultilangUtil.getMultiLang(R.string.ok), null)
        }
        builder.show()
    }
}
