package cn.norletor.game.utils.address;

import cn.norletor.game.utils.address.bean.City;
import cn.norletor.game.utils.address.bean.County;
import cn.norletor.game.utils.address.bean.Province;
import cn.norletor.game.utils.address.bean.Street;

/**
 * The region chosen in the picker. A level the region has no entries for is null.
 */
public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
