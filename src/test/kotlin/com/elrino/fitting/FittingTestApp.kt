package com.elrino.fitting

import adconfig.AdConfig
import ads.AdManager
import ads.appopen.AppOpenManager
import app.config4.ApiConfig
import app.config4.AppConfig
import app.config4.AppConfigHolder
import app.config4.IdAdsRewardConfig
import app.config4.IntegrityConfig
import app.config4.NativeAdsConfig
import app.config4.PhotoPickerUiConfig
import app.config4.UiConfig
import app.di.AppServiceLocator
import appbase.BaseApplication
import com.elrino.fitting.data.local.database.FittingStyleDatabase
import com.glorci.aiart.artgenerator.photoeditor.R
import config.AppGlobals
import stub.aiserver.AiStandInServer

/**
 * Does the fitting part of App.onCreate (without its API-key check): ad library, AppConfigHolder's config and module;
 * the AI calls go to the stand-in server (started once for the test run).
 */
class FittingTestApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.aiServerUrl = server.baseUrl()
        AdManager.getInstance().application = this
        AdManager.getInstance().config = AdConfig().apply { application = this@FittingTestApp }
        AppOpenManager.INSTANCE = null // a new application per test: the manager registers with this one
        FittingStyleDatabase.instance = null
        AppConfigHolder.config = AppConfig().apply {
            apiConfig = ApiConfig(packageName)
            integrityConfig = IntegrityConfig()
            idAdsRewardConfig = IdAdsRewardConfig()
            nativeAdsConfig = NativeAdsConfig()
            uiConfig = UiConfig(getString(R.string.app_name))
            photoPickerUiConfig = PhotoPickerUiConfig()
        }
        AppConfigHolder.module = AppServiceLocator(this)
        AppConfigHolder.setup(this)
    }

    companion object {
        private val server by lazy { AiStandInServer.start(0) }
    }
}
