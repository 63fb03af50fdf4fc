/*
 * Regency rows for the join-to-school dropdown, shown and filtered by toString().
 */
package mam.reader.ilibrary.profile.adapter

import com.zalvivio.ilibrarycore.model.RegencyModel

class RegencyAdapter(list: ArrayList<RegencyModel.Data>) : JoinToSchoolListAdapter<RegencyModel.Data>(list)
