/*
 * Province rows for the join-to-school dropdown, shown and filtered by toString().
 */
package mam.reader.ilibrary.profile.adapter

import com.zalvivio.ilibrarycore.model.ProvinceModel

class ProvinceAdapter(list: ArrayList<ProvinceModel.Data>) : JoinToSchoolListAdapter<ProvinceModel.Data>(list)
