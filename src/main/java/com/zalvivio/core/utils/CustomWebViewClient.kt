/*
 * Routes a WebView's loads. Image requests whose URL contains a JPEG, PNG or WebP extension are
 * fetched as bitmaps through Glide, re-encoded at quality 80 and served from memory. Other
 * requests, and any failure while doing this, fall back to the default handling. Navigation to the
 * custom scheme goes to an external activity, navigation equal to the stored URL is reloaded in
 * the view, and everything else stays in place. The progress bar is shown when a page starts and
 * hidden when it finishes, and a centred tap can then be scheduled.
 */
package com.zalvivio.core.utils

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Locale

open class CustomWebViewClient(private var progressBar: ProgressBar, private var mUrl: String,
						  private val autoClick: Boolean, private val webView: WebView?) : WebViewClient() {
	// Serves page images through Glide so they come from its cache; other requests go to the default handling.
	override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
		val options = RequestOptions()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.centerCrop()
			.dontAnimate()
			.dontTransform()
			.priority(Priority.HIGH)
			.format(DecodeFormat.PREFER_RGB_565)
		return try {
			when {
				// Matching is by substring anywhere in the URL, so a URL ending in ?f=a.jpg also
				// counts. JPEG is tested first, so a URL containing both .jpg and .png is served
				// as JPEG.
				request?.url.toString().lowercase(Locale.getDefault()).contains(".jpg")
					|| request?.url.toString().lowercase(Locale.ROOT).contains(".jpeg") -> {
					// submit().get() blocks until Glide has the bitmap, but this callback runs off
					// the main thread, so only this request waits. With a null web view, the
					// response has no stream.
					val bitmap = webView?.let { view ->
						Glide.with(view)
							.asBitmap()
							.apply(options)
							.load(request?.url.toString())
							.submit()
							.get()
					}
					val inputStream = bitmap?.let {
						getBitmapInputStream(it, Bitmap.CompressFormat.JPEG)
					}
					return WebResourceResponse("image/jpg", "UTF-8", inputStream)
				}
				request?.url.toString().lowercase(Locale.ROOT).contains(".png") -> {
					val bitmap = webView?.let { view ->
						Glide.with(view)
							.asBitmap()
							.apply(options)
							.load(request?.url.toString())
							.submit()
							.get()
					}
					val inputStream = bitmap?.let {
						getBitmapInputStream(it, Bitmap.CompressFormat.PNG)
					}
					return WebResourceResponse("image/png", "UTF-8", inputStream)
				}
				request?.url.toString().lowercase(Locale.ROOT).contains(".webp") -> {
					val bitmap = webView?.let { view ->
						Glide.with(view)
							.asBitmap()
							.apply(options)
							.load(request?.url.toString())
							.submit()
							.get()
					}
					val inputStream = bitmap?.let {
						// WEBP_LOSSY exists only from API 30; older releases use the WEBP
						// constant, which is deprecated from that level.
						if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							getBitmapInputStream(it, Bitmap.CompressFormat.WEBP_LOSSY)
						} else {
							getBitmapInputStream(it, Bitmap.CompressFormat.WEBP)
						}
					}
					return WebResourceResponse("image/webp", "UTF-8", inputStream)
				}
				else -> super.shouldInterceptRequest(view, request)
			}
		} catch (e: Exception) {
			super.shouldInterceptRequest(view, request)
		}
	}

	/**
	 * Compresses the whole bitmap in memory; the quality value of 80 is ignored for lossless PNG.
	 */
	private fun getBitmapInputStream(bitmap: Bitmap, format: Bitmap.CompressFormat): InputStream {
		val bos = ByteArrayOutputStream()
		bitmap.compress(format, 80, bos)
		val bitmapdata = bos.toByteArray()
		return ByteArrayInputStream(bitmapdata)
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
		// A URL that starts with the custom scheme, ignoring case, goes to an ACTION_VIEW intent.
		// If no app handles it, the error is only logged, yet true is still returned, so the
		// WebView never loads it.
		return if (request?.url?.toString()?.startsWith("gojek://", true) == true) {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = request.url
			try {
				view?.context?.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				log("ERROR OPEN LINK", e.toString())
			}
			true
		} else if (request?.url?.toString()?.equals(mUrl)!!) {
			request.let {
				view?.loadUrl(it.url.toString())
			}
			true
		} else {
			false
		}
	}

	override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
		return if (url.toString().startsWith("gojek://", true)) {
			val intent = Intent(Intent.ACTION_VIEW)
			intent.data = Uri.parse(url)
			try {
				view?.context?.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				log("ERROR OPEN LINK", e.toString())
			}
			true
		} else if (url?.equals(mUrl)!!) {
			url.let {
				view?.loadUrl(it)
			}
			true
		} else {
			false
		}
	}

	override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
		super.onPageStarted(view, url, favicon)
		progressBar.isIndeterminate = false
		progressBar.visibility = View.VISIBLE
		progressBar.progress = 0
	}

	override fun onReceivedError(
		view: WebView?, request: WebResourceRequest?,
		error: WebResourceError?
	) {
		log("ERROR LOAD PAGE", error.toString())
		super.onReceivedError(view, request, error)
	}

	override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
		log("ERROR SSL", error.toString())
		super.onReceivedSslError(view, handler, error)
	}

	override fun onPageFinished(view: WebView?, url: String?) {
		super.onPageFinished(view, url)
		// Visibility becomes GONE first, so the value 100 is never drawn; onPageStarted resets it
		// to 0 for the next page.
		progressBar.visibility = View.GONE
		progressBar.progress = 100

		if(autoClick) {
			// The tap waits 1.5 seconds after the page finishes and targets the constructor's web
			// view, not the view passed to this callback.
			webView!!.postDelayed({ autoClick(webView) }, 1500)
		}
	}
}
