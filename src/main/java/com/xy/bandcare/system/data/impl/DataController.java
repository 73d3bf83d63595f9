/*
 * Empty generic marker type that the data controllers implement, with no methods.
 */
package com.xy.bandcare.system.data.impl;

public interface DataController<T> {

}
