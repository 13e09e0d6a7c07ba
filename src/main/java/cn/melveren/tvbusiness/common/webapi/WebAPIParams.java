/*
 * Marker that WebAPI.injectParams checks for on fields declared by a request class.
 */
package cn.melveren.tvbusiness.common.webapi;

public @interface WebAPIParams {
}
