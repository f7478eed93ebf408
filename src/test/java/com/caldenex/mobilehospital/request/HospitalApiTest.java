/*
 * Calls HospitalApi directly and blocks on each reply with Replies.await. The tests cover doctor
 * paging and filtering, a signed-in user's orders and joining and leaving a queue, and a request
 * signed with another key. selectBaseUrl runs before each test so that HospitalApi.baseUrl is set.
 */
package com.caldenex.mobilehospital.request;

import static org.junit.Assert.assertEquals;

import com.caldenex.Replies;
import com.caldenex.ServerTest;
import com.caldenex.TestAccounts;
import com.caldenex.mobilehospital.model.AskOrderEntity;
import com.caldenex.mobilehospital.model.ChatEnqueueModel;
import com.caldenex.mobilehospital.model.DocListEntity;
import com.caldenex.mobilehospital.model.DocStateListEntity;
import com.caldenex.oauth.service.network.ApiParams;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class HospitalApiTest extends ServerTest {

    @Before
    public void setUp() throws Exception {
        HospitalApi.selectBaseUrl();
    }

    private static List<DocListEntity.DataEntity> doctors(String depart, String hospital, int page) {
        Replies reply = new Replies();
        HospitalApi.getDoctorList("", depart, hospital, page, reply, null);
        return ((DocListEntity) reply.await().getData()).getData();
    }

    @Test
    public void doctorListIsFilteredAndPaged() {
        assertEquals(10, doctors("0", "0", 1).size());
        // The 12 doctors give a full page of 10, a page of 2 and an empty third page.
        assertEquals(2, doctors("0", "0", 2).size());
        assertEquals(0, doctors("0", "0", 3).size());
        // Department 11 with hospital 21 narrows the list to three doctors, each of the same
        // department and hospital.
        List<DocListEntity.DataEntity> internal = doctors("11", "21", 1);
        assertEquals(3, internal.size());
        for (DocListEntity.DataEntity doctor : internal) {
            assertEquals("内科", doctor.getKs());
            assertEquals("市第一人民医院", doctor.getYsssjg());
        }
    }

    @Test
    public void signedInUserSeesTheirOrdersAndJoinsAndLeavesAQueue() {
        TestAccounts.signIn("13800000001", "abc123");

        Replies orders = new Replies();
        HospitalApi.getOrderList(1, 10, orders, null);
        List<AskOrderEntity.DataBean> list = ((AskOrderEntity) orders.await().getData()).getData();
        assertEquals(4, list.size());
        assertEquals("王建国", list.get(0).getName());

        Replies joined = new Replies();
        // The call with 0, 1 joins doctor 101's queue for order 5001, raising its length to 1; the
        // call with 1, 2 leaves it, and the length returns to 0.
        HospitalApi.enqueueUser(5001, 77, 0, 1, joined, null);
        assertEquals(6, ((ChatEnqueueModel) joined.await().getData()).getData().getMeantime());
        assertEquals(1, queueOf("101"));
        Replies left = new Replies();
        HospitalApi.enqueueUser(5001, 77, 1, 2, left, null);
        left.await();
        assertEquals(0, queueOf("101"));
        // Signing out at the end keeps this session from carrying into other tests.
        TestAccounts.signOut();
    }

    private static int queueOf(String doctorId) {
        Replies states = new Replies();
        HospitalApi.getDoctorOnlineStatus(doctorId, states, null);
        return ((DocStateListEntity) states.await().getData()).getData().get(0).getQueue_num();
    }

    @Test
    public void requestWithAWrongSignIsRefused() {
        ApiParams params = new ApiParams().withNoToken("1.0").with("api", "1455").with("id", "101");
        // The sign is computed over the same params with a different key, so the server refuses
        // the request with code 20001.
        params.with("sign", RequestHelper.signParams(params, "another key"));
        Replies reply = new Replies();
        RequestHelper.buildGetRequest(HospitalApi.baseUrl, "yiyuan/yiyuanCommon/doctor_detail?", params, reply, null, null, false);
        assertEquals(20001, reply.await().getCode());
    }
}
