package mam.reader.ilibrary.webview

/**
 * Custom-tab helper of WebViewAct. The screen creates it lazily and calls nothing on it yet; links
 * that leave the app go through chrome.OpenBrowserHelper.
 */
class WebViewActCustomTabHelper
