/*
 * Mutable holder for a help request: contact email, optional phone (null when omitted), query
 * description, query type and device details.
 */
package com.lorrilix.mobileapp.Model.HelpQuerry

data class HelpQuery (
    var email:String,
    var phone:String?=null,
    var query_description:String,
    var query_type:String,
    var device_detail:String
        )
