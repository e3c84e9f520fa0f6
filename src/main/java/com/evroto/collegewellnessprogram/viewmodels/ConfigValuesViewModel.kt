/*
 * Holds the app's configuration values, the full Config plus several string and icon lists, each
 * in its own observable holder. Each accessor creates its holder on first use, and each fetch
 * method passes the matching field to the repository for loading. Callers need to get a holder
 * before running its fetch, because until then the field is null.
 */
package com.evroto.collegewellnessprogram.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.config.Config
import com.evroto.collegewellnessprogram.models.config.Icon
import com.evroto.collegewellnessprogram.repos.ConfigValuesRepo

class ConfigValuesViewModel(private val repo: ConfigValuesRepo = ConfigValuesRepo()): ViewModel() {
    /**
     * Each holder stays null until its accessor runs, and every later call returns that same
     * instance.
     */
    private var config : MutableLiveData<Config>? = null
    private var genders : MutableLiveData<List<String>>? = null
    private var icons : MutableLiveData<List<Icon>>? = null
    private var schoolYears : MutableLiveData<List<String>>? = null
    private var sports : MutableLiveData<List<String>>? = null
    private var extracurricular : MutableLiveData<List<String>>? = null
    private var userTypes : MutableLiveData<List<String>>? = null

    /**
     * Returns the holder read-only; the cast only narrows the type of the instance just created or
     * reused.
     */
    fun config(): LiveData<Config> {
        if (this.config == null) {
            this.config = MutableLiveData()
        }
        return this.config as LiveData<Config>
    }

    fun genders(): LiveData<List<String>> {
        if (this.genders == null) {
            this.genders = MutableLiveData()
        }
        return this.genders as LiveData<List<String>>
    }

    fun icons(): LiveData<List<Icon>> {
        if (this.icons == null) {
            this.icons = MutableLiveData()
        }
        return this.icons as LiveData<List<Icon>>
    }

    fun schoolYears(): LiveData<List<String>> {
        if (this.schoolYears == null) {
            this.schoolYears = MutableLiveData()
        }
        return this.schoolYears as LiveData<List<String>>
    }

    fun sports(): LiveData<List<String>> {
        if (this.sports == null) {
            this.sports = MutableLiveData()
        }
        return this.sports as LiveData<List<String>>
    }

    fun extracurricular(): LiveData<List<String>> {
        if (this.extracurricular == null) {
            this.extracurricular = MutableLiveData()
        }
        return this.extracurricular as LiveData<List<String>>
    }

    fun userTypes(): LiveData<List<String>> {
        if (this.userTypes == null) {
            this.userTypes = MutableLiveData()
        }
        return this.userTypes as LiveData<List<String>>
    }

    /**
     * Unlike the list fetches, this one calls the repository's getConfig. Like them, it passes the
     * field as it stands, null included, and handles no errors here.
     */
    fun fetchConfig(){
        repo.getConfig(config)
    }

    fun fetchGenders(){
        repo.fetchGenders(genders)
    }

    fun fetchIcons(){
        repo.fetchIcons(icons)
    }

    fun fetchSchoolYears() {
        repo.fetchSchoolYears(schoolYears)
    }

    fun fetchSports() {
        repo.fetchSports(sports)
    }

    fun fetchExtracurricular() {
        repo.fetchExtracurricular(extracurricular)
    }

    fun fetchUserTypes() {
        repo.fetchUserTypes(userTypes)
    }
}
