/*
 * Spring Boot tests that drive the CRM clients and the application's MockMvc endpoints against a
 * local JDK HttpServer bound to crm.host. The server logs each request it receives as method, URI
 * and body, and replies with the shared answer text. call sets that answer, runs the code, and
 * compares the requests logged during the run with the expected lines; returns and run add result
 * checks on top of it. Both static fields are shared by all tests, and the questionnaire test also
 * needs a reachable Redis.
 */
package org.example;

import com.quavirel.crm.api.meeting.bo.*;
import com.quavirel.crm.api.meeting.service.CrmMeetingApiService;
import com.quavirel.crm.api.register.bo.*;
import com.quavirel.crm.api.register.service.CrmRegisterApiService;
import com.quavirel.crm.api.system.service.CrmRegionApiService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import lombok.SneakyThrows;
import org.example.common.util.JsonUtils;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** The program against a fake CRM that records each request and answers what the test sets. */
@SpringBootTest
@AutoConfigureMockMvc
class CrmApiTest {

    /**
     * Vector because the server thread appends while the test thread reads; entries are never
     * removed, so call compares only the slice added since it started.
     */
    static final List<String> requests = new Vector<>();
    /**
     * Reply body for every incoming request, set by call or directly by failureRaisesWithMsg and
     * read on the server thread.
     */
    static String answer;

    @DynamicPropertySource
    static void crmHost(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port on the loopback interface.
        HttpServer crm = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        crm.createContext("/", exchange -> {
            // Gives lines such as GET /register/1 or POST /register followed by the JSON body;
            // trim removes the trailing space when the body is empty.
            requests.add((exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes())).trim());
            // A length of 0 selects chunked transfer, so the answer's length need not be known up
            // front.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        crm.start();
        // Registered before the context starts, so AbstractCrmApiService picks up this server's
        // port as crm.host.
        registry.add("crm.host", () -> "http://127.0.0.1:" + crm.getAddress().getPort());
    }

    @Autowired
    MockMvc mvc;
    @Autowired
    StringRedisTemplate redis;
    @Autowired
    CrmMeetingApiService meeting;
    @Autowired
    CrmRegionApiService region;
    @Autowired
    CrmRegisterApiService register;

    /**
     * Lets JSON be written with single quotes inside Java strings; every apostrophe becomes a
     * double quote, so test text cannot contain a literal one.
     */
    static String json(String text) {
        return text.replace('\'', '"');
    }

    static <T> T bo(Class<T> type, String text) {
        return JsonUtils.parseObject(json(text), type);
    }

    /** Answers {code: 200, ...answer} to the call, checks the requests it sent and returns its result. */
    <T> T call(String answer, String request, Supplier<T> call) {
        // Code 200 is always prepended, e.g. answer 'data':3 gives {"code":200,"data":3}; an empty
        // answer leaves a trailing comma that cannot be parsed, and with an empty request text
        // such calls assert that nothing reached the server.
        CrmApiTest.answer = json("{'code':200," + answer + "}");
        int before = requests.size();
        T result = call.get();
        // Several requests from one call are joined by newlines before the comparison.
        assertEquals(json(request), String.join("\n", requests.subList(before, requests.size())));
        return result;
    }

    void returns(String data, String request, Supplier<?> call) {
        // Compares the result re-serialized without null fields, so data [{'id':3}] must come back
        // as exactly that text.
        assertEquals(json(data), JsonUtils.toJsonString(call("'data':" + data, request, call)));
    }

    void run(String request, Runnable call) {
        // Void calls get data 1; the Runnable is wrapped as a Supplier returning null so call can
        // drive it.
        call("'data':1", request, () -> {
            call.run();
            return null;
        });
    }

    @SneakyThrows
    Object perform(RequestBuilder request, String path, Object value) {
        // Runs a request against the application's own endpoints and checks one JSON path of its
        // reply; SneakyThrows lets it sit inside a Supplier.
        return mvc.perform(request).andExpect(jsonPath(path).value(value));
    }

    @Test
    void meetingSeriesEndpoints() {
        // The asserted requests show the endpoint adding status=0, and the next one also
        // forwarding meetingSeriesId as seriesId, in the listed parameter order.
        call("'data':[{'id':1}]", "GET /meeting/series/list?isPopular=1&status=0", () -> perform(post("/meeting/series/list?isPopular=1"), "$.data[0].id", 1));
        call("'data':[{'imgUrl':'/a.png'}]", "GET /meeting/series/img/list?type=2&status=0&seriesId=3",
                () -> perform(get("/meeting/series/img/list?type=2&meetingSeriesId=3"), "$.data[0].imgUrl", "/a.png"));
        call("'data':{'meetings':[{'id':7}]}", "GET /meeting/series/web/query/5", () -> perform(get("/meeting/series/5"), "$.data.meetings[0].id", 7));
    }

    @Test
    void questionnaireIsCachedWhenNotEmpty() {
        // Clears both keys first, since Redis contents outlive test runs.
        redis.delete(List.of("questionnaire:cache:q1", "questionnaire:cache:q2"));
        call("'data':[{'title':'Age'}]", "GET /register/questionnaire/key/q1", () -> perform(get("/questionnaire/key/q1"), "$.data[0].title", "Age"));
        // The first fetch must store the list as JSON under questionnaire:cache:q1.
        assertEquals(json("[{'title':'Age'}]"), redis.opsForValue().get("questionnaire:cache:q1"));
        // Second fetch expects no request at all, so the title can only come from the cached
        // entry.
        call("", "", () -> perform(get("/questionnaire/key/q1"), "$.data[0].title", "Age"));
        call("'data':[]", "GET /register/questionnaire/key/q2", () -> perform(get("/questionnaire/key/q2"), "$.code", 200));
        // An empty list answer must leave no cache entry behind.
        assertFalse(redis.hasKey("questionnaire:cache:q2"));
    }

    @Test
    void meetings() {
        returns("[{'title':'Join'}]", "GET /meeting/banner/list?status=0", meeting::queryMeetingBannerList);
        // pageNum and pageSize appear both in the query and in the body, and rows and total come
        // back at the top level rather than under data.
        var page = call("'rows':[{'id':3}],'total':9", "POST /meeting/web/page?pageNum=2&pageSize=5 {'pageNum':2,'pageSize':5}",
                () -> meeting.queryMeetingPage(bo(MeetingBo.class, "{'pageNum':2,'pageSize':5}")));
        // Records and total joined by a space, here [{'id':3}] and 9.
        assertEquals(json("[{'id':3}] 9"), JsonUtils.toJsonString(page.getRecords()) + " " + page.getTotal());
        returns("[{'id':3}]", "GET /meeting/list?seriesId=1&name=A", () -> meeting.queryMeetingList(bo(MeetingBo.class, "{'seriesId':1,'name':'A'}")));
        returns("{'name':'A'}", "GET /meeting/web/7", () -> meeting.queryMeetingById(7L));
        returns("{'name':'A'}", "GET /meeting/web/7?mobile=138", () -> meeting.queryMeetingDetail(7L, "138"));
        // A null mobile drops the parameter, and a null data comes back as null.
        returns("null", "GET /meeting/web/7", () -> meeting.queryMeetingDetail(7L, null));
    }

    @Test
    void chargeModes() {
        returns("[{'price':9.5}]", "GET /meeting/charge/mode/list?meetingId=7", () -> meeting.queryMeetingChargeModeList(7L));
        returns("{'name':'VIP'}", "GET /meeting/charge/mode/8", () -> meeting.queryMeetingChargeModeById(8L));
        // A null id must make no request at all: the answer cannot be parsed and no request text
        // is expected.
        assertNull(call("", "", () -> meeting.queryMeetingChargeModeById(null)));
    }

    @Test
    void enrollment() {
        returns("5", "POST /meeting/enroll {'meetingId':7}", () -> meeting.addMeetingEnroll(bo(MeetingEnrollBo.class, "{'meetingId':7}")));
        // The expected query carries a year parameter alongside mobile and meetingId, though only
        // 7 and 138 are passed in.
        returns("{'id':5}", "GET /meeting/enroll/web/query?mobile=138&meetingId=7&year=2026", () -> meeting.queryMeetingEnrollByMobile(7L, "138"));
        returns("{'mobile':'138'}", "GET /meeting/enroll/5", () -> meeting.queryMeetingEnrollById(5L));
        returns("[{'id':5}]", "GET /meeting/enroll/web/list?mobile=138", () -> meeting.queryUserMeetingEnrollList("138"));
        run("PUT /meeting/enroll/payment {'meetingEnrollId':5}", () -> meeting.meetingEnrollPaymentSuccess(bo(MeetingEnrollPaymentBo.class, "{'meetingEnrollId':5}")));
        run("PUT /meeting/enroll/changeSignStatus {'id':5,'signStatus':1}", () -> meeting.changeSignStatus(5L, 1));
        returns("{'title':'Hi'}", "GET /meeting/invitation/7", () -> meeting.queryMeetingInvitationByMeetingId(7L));
    }

    @Test
    void regions() {
        // Nested children must survive the round trip unchanged.
        returns("[{'code':'11','children':[{'code':'1101'}]}]", "GET /system/region/tree-list", region::queryTreeList);
        returns("[{'code':'1101'}]", "GET /system/region/queryByParentCode?parentCode=11", () -> region.queryByParentCode("11"));
    }

    @Test
    void registers() {
        // One registrant is reused so each verb's body can be compared with the same JSON.
        RegisterBo registerBo = bo(RegisterBo.class, "{'id':1,'name':'A'}");
        run("POST /register {'id':1,'name':'A'}", () -> register.addRegister(registerBo));
        run("PUT /register {'id':1,'name':'A'}", () -> register.editRegister(registerBo));
        run("DELETE /register/1", () -> register.removeRegister(1L));
        run("PUT /register/invite {'id':1,'name':'A'}", () -> register.inviteToGroup(registerBo));
        returns("{'name':'A'}", "GET /register/1", () -> register.queryRegisterById(1L));
        returns("{'name':'A'}", "GET /register/web/query?mobile=138", () -> register.queryRegisterByMobile("138"));
        returns("{'name':'A'}", "GET /register/web/query?mobile=138&number=2", () -> register.queryRegisterByMobileAndNumber("138", 2));
        returns("{'name':'A'}", "GET /register/web/query?cardNo=C1", () -> register.findByCardNo("C1"));
        returns("[{'name':'A'}]", "POST /register/listByMobiles ['138','139']", () -> register.queryRegisterListByMobiles(List.of("138", "139")));
    }

    @Test
    void groups() {
        RegisterGroupBo groupBo = bo(RegisterGroupBo.class, "{'name':'G'}");
        returns("3", "POST /register/group {'name':'G'}", () -> register.addRegisterGroup(groupBo));
        run("PUT /register/group {'name':'G'}", () -> register.editRegisterGroup(groupBo));
        returns("{'name':'G'}", "GET /register/group/3", () -> register.queryRegisterGroupById(3L));
        // One mobile lookup whose data carries registerGroupId 3, which becomes the result.
        assertEquals(3L, call("'data':{'registerGroupId':3}", "GET /register/web/query?mobile=138", () -> register.queryRegisterGroup("138")));
        returns("[{'id':1}]", "GET /register/list?registerGroupId=3", () -> register.queryRegisterListByGroupId(3L));
        // A group reply with masterId 1 makes hasMaster true.
        assertTrue(call("'data':{'masterId':1}", "GET /register/group/3", () -> register.hasMaster(3L)));
        run("PUT /register/group {'id':3,'masterId':1}", () -> register.updateMaster(3L, 1L));
    }

    @Test
    void questionnaireAndCoupon() {
        // registerId 1 goes into the query while the answer list forms the body.
        run("POST /register/questionnaire/submit?registerId=1 [{'answer':'Y'}]",
                () -> register.submitQuestionnaire(1L, List.of(bo(RegisterQuestionnaireBo.class, "{'answer':'Y'}"))));
        returns("[{'title':'Age'}]", "GET /register/questionnaire/key/q1", () -> register.queryQuestionnaireByKey("q1"));
        run("POST /register/coupon/apply {'couponCode':'C'}", () -> register.applyCoupon(bo(RegisterCouponBo.class, "{'couponCode':'C'}")));
    }

    @Test
    void failureRaisesWithMsg() {
        // Set directly rather than through call, so the reply carries code 500 and a msg.
        answer = json("{'code':500,'msg':'used coupon'}");
        // The thrown message must equal the msg field of the reply.
        assertEquals("used coupon", assertThrows(RuntimeException.class, () -> register.applyCoupon(new RegisterCouponBo())).getMessage());
    }
}
