/*
 * Lets the user crop an image and hands the crop back to the caller. newIntent carries the source
 * Uri, and onCreate loads it into the crop view asynchronously. The save menu item returns the
 * cropped bitmap as a RESULT_OK extra and finishes. Leaving any other way sets no result, so the
 * caller receives RESULT_CANCELED.
 */
package com.selsavan.taka.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import com.selsavan.taka.R
import com.selsavan.taka.databinding.ActivityDomoImageCropBinding

class DomoCropImageActivity : BaseActivity() {

    private lateinit var binding: ActivityDomoImageCropBinding

    private val uri by lazy {
        // The safe cast yields null when the extra is missing or is not a Uri.
        intent.getParcelableExtra<Parcelable>(EXTRA_URI) as? Uri
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityDomoImageCropBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        showBackButtonOnToolbar(binding.toolbar.toolbar)
        binding.cropImageView.setImageUriAsync(uri)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = menuInflater
        inflater.inflate(R.menu.save, menu)
        setupOptionsMenu(menu, null, null)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_save) {

            // The bitmap travels in the result intent, whose binder transaction holds about 1 MB, so
            // it is scaled down to fit inside MAX_RESULT_SIZE_PX square (4 bytes a pixel).
            val result = binding.cropImageView.getCroppedImage(MAX_RESULT_SIZE_PX, MAX_RESULT_SIZE_PX)

            val data = Intent()
            // Callers read the bitmap back under the public EXTRA_RETURN_BITMAP key.
            data.putExtra(EXTRA_RETURN_BITMAP, result)
            setResult(RESULT_OK, data)
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_RETURN_BITMAP = "bitmap"
        private const val EXTRA_URI = "uri"
        /**
         * At 300 by 300 pixels and 4 bytes each, the bitmap is at most 360,000 bytes, well under
         * the transaction limit.
         */
        private const val MAX_RESULT_SIZE_PX = 300

        @JvmStatic
        fun newIntent(context: Context, uri: Uri): Intent {
            val intent = Intent(context, DomoCropImageActivity::class.java)
            intent.putExtra(EXTRA_URI, uri)
            return intent
        }
    }
}
