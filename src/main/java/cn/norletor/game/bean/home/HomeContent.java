/*
 * Holds the pieces of a home screen in one object: a student list, all toy rooms, banners,
 * activity entries and toy groups. It has no logic. Each field stays null until its setter runs,
 * and each getter hands back the stored reference.
 */
package cn.norletor.game.bean.home;

import cn.norletor.game.bean.BannerInfo;
import cn.norletor.game.bean.IndexPageBean;
import cn.norletor.game.bean.RoomBean;
import cn.norletor.game.bean.StudentListBean;

import java.util.List;

public class HomeContent {

    private StudentListBean students;
    private List<RoomBean> allToys;
    private List<BannerInfo.NewBannerBean> banners;// 轮播
    private List<IndexPageBean> homePages;// 活动
    /**
     * Grouped toys are typed apart from the flat allToys list, and nothing here keeps the two in
     * step.
     */
    private HomeToyGroups toyGroups;

    public List<RoomBean> getAllToys() {
        return allToys;
    }

    public List<BannerInfo.NewBannerBean> getBanners() {
        return banners;
    }

    public List<IndexPageBean> getHomePages() {
        return homePages;
    }

    public StudentListBean getStudents() {
        return students;
    }

    public HomeToyGroups getToyGroups() {
        return toyGroups;
    }

    public void setAllToys(List<RoomBean> allToys) {
        this.allToys = allToys;
    }

    public void setBanners(List<BannerInfo.NewBannerBean> banners) {
        this.banners = banners;
    }

    public void setHomePages(List<IndexPageBean> homePages) {
        this.homePages = homePages;
    }

    public void setStudents(StudentListBean students) {
        this.students = students;
    }

    public void setToyGroups(HomeToyGroups toyGroups) {
        this.toyGroups = toyGroups;
    }
}
