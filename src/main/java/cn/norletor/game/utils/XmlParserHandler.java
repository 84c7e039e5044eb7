/*
 * Builds a province, city and district tree from the SAX events of an area-list XML document. Each
 * start tag replaces the object being built at its level. Each end tag adds the finished object to
 * its parent, so the result relies on districts nesting inside cities and cities inside provinces.
 */
package cn.norletor.game.utils;

import cn.norletor.game.bean.model.CityModel;
import cn.norletor.game.bean.model.DistrictModel;
import cn.norletor.game.bean.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 进行SAX解析城市区域列表信息. 功能详细描述：需要需改此类来进行SAX方式解析
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * 储存省列表对象
     */
    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

    /**
     * Returns the live list. Nothing ever clears it, so a handler reused for a second parse
     * appends to the first result.
     */
    public List<ProvinceModel> getProvinceList() {
        return provinceList;
    }

    ProvinceModel province = new ProvinceModel();
    CityModel city = new CityModel();
    DistrictModel district = new DistrictModel();

    /**
     * 当读到一个开始标签的时候，会触发这个方法。
     */
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (qName.equals("province")) {
            province = new ProvinceModel();
            // Attributes are read by position: the name is the first attribute, and for a district
            // the zipcode is the second, whatever they are called.
            province.setName(attributes.getValue(0));
            province.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            city = new CityModel();
            city.setName(attributes.getValue(0));
            city.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            district = new DistrictModel();
            district.setName(attributes.getValue(0));
            district.setZipcode(attributes.getValue(1));
        }
    }


    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    /**
     * 在遇到结束标签的时候，调用这个方法。
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // 结束标签时将构造好的对象添加到上一级集合
        if (qName.equals("district")) {
            // For example, a province A holding city B with district C: closing C adds it to B,
            // closing B adds B to A, and closing A appends A to provinceList.
            city.getDistrictList().add(district);
        } else if (qName.equals("city")) {
            province.getCityList().add(city);
        } else if (qName.equals("province")) {
            provinceList.add(province);
        }
    }

    /**
     * 用户SAX方式解析XML时候起始调用的方法
     */
    @Override
    public void startDocument() throws SAXException {

    }

}
