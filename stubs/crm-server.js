// Stand-in for the remote CRM server (crm.host), not the real one: it serves the table of
// ../shared/crm-api.md from an in-memory store seeded from crm-data.json. Start: node stubs/crm-server.js
const http = require('http');
const db = require('./crm-data.json');

let nextId = 1000;
const match = (rows, q) => rows.filter(r => Object.entries(q).every(([k, v]) =>
    k === 'pageNum' || k === 'pageSize' || v == null || String(r[k]) === String(v)));
const first = (rows, q) => match(rows, q)[0];
const add = (rows, row) => (rows.push({...row, id: nextId++}), nextId - 1);
const existing = (rows, id) => {
    const row = id != null && first(rows, {id});
    if (!row) throw new Error('unknown id ' + id);
    return row;
};
const edit = (rows, body) => {
    const row = existing(rows, body.id);
    Object.entries(body).forEach(([k, v]) => v != null && (row[k] = v));
    return true;
};
const list = rows => q => match(rows, q);
const byId = rows => (q, b, id) => first(rows, {id});
const tree = code => match(db.regions, {parentCode: code}).map(r => ({...r, children: tree(r.code)}));
const bySeries = id => Object.fromEntries(['meetings', 'advancedTechnologies', 'meetingSpeakers', 'meetingParticipants',
    'meetingSeriesReviews'].map(k => [k, match(db[k], {seriesId: id})]));

// [method, path (":id" is one segment), (query, body, id) => data]
const routes = [
    ['GET', '/meeting/series/list', list(db.series)],
    ['GET', '/meeting/series/web/query/:id', (q, b, id) => {
        const series = first(db.series, {id});
        return series && {...series, ...bySeries(id)};
    }],
    ['GET', '/meeting/series/img/list', list(db.seriesImgs)],
    ['GET', '/meeting/banner/list', list(db.banners)],
    ['POST', '/meeting/web/page', (q, b) => {
        const rows = match(db.meetings, b), size = Number(q.pageSize) || 10, num = Number(q.pageNum) || 1;
        return {rows: rows.slice((num - 1) * size, num * size), total: rows.length};
    }],
    ['GET', '/meeting/list', list(db.meetings)],
    ['GET', '/meeting/web/:id', byId(db.meetings)],
    ['POST', '/meeting/enroll', (q, b) => add(db.enrolls, {...b, payStatus: 0, signStatus: 0})],
    ['GET', '/meeting/enroll/web/query', q => first(db.enrolls, q)],
    ['PUT', '/meeting/enroll/payment', (q, {meetingEnrollId, ...paid}) => edit(db.enrolls, {...paid, id: meetingEnrollId})],
    ['GET', '/meeting/charge/mode/list', list(db.chargeModes)],
    ['GET', '/meeting/charge/mode/:id', byId(db.chargeModes)],
    ['GET', '/meeting/enroll/web/list', list(db.enrolls)],
    ['GET', '/meeting/enroll/:id', byId(db.enrolls)],
    ['GET', '/meeting/invitation/:id', (q, b, id) => first(db.invitations, {meetingId: id})],
    ['PUT', '/meeting/enroll/changeSignStatus', (q, b) => edit(db.enrolls, b)],
    ['GET', '/system/region/tree-list', () => tree('0')],
    ['GET', '/system/region/queryByParentCode', list(db.regions)],
    ['POST', '/register', (q, b) => add(db.registers, b)],
    ['PUT', '/register', (q, b) => edit(db.registers, b)],
    ['GET', '/register/web/query', q => first(db.registers, q)],
    ['GET', '/register/list', list(db.registers)],
    ['POST', '/register/listByMobiles', (q, b) => db.registers.filter(r => b.includes(r.mobile))],
    ['PUT', '/register/invite', (q, b) => {
        const row = first(db.registers, {mobile: b.mobile});
        if (row) row.registerGroupId = b.registerGroupId;
        else add(db.registers, b);
        return true;
    }],
    ['POST', '/register/group', (q, b) => add(db.groups, b)],
    ['PUT', '/register/group', (q, b) => edit(db.groups, b)],
    ['GET', '/register/group/:id', byId(db.groups)],
    ['POST', '/register/questionnaire/submit', (q, b) => (b.forEach(a => db.answers.push({...a, registerId: Number(q.registerId)})), true)],
    ['GET', '/register/questionnaire/key/:id', (q, b, id) => match(db.questions, {questionnaireKey: id})],
    ['POST', '/register/coupon/apply', (q, b) => {
        const coupon = db.coupons.find(c => c.couponCode === b.couponCode && c.registerId == null);
        if (!coupon) throw new Error('unknown or used coupon ' + b.couponCode);
        coupon.registerId = b.registerId;
        return true;
    }],
    ['DELETE', '/register/:id', (q, b, id) => db.registers.splice(db.registers.indexOf(existing(db.registers, id)), 1) && true],
    ['GET', '/register/:id', byId(db.registers)],
];

http.createServer((req, res) => {
    let text = '';
    req.on('data', chunk => text += chunk).on('end', () => {
        const url = new URL(req.url, 'http://localhost');
        let answer = {code: 404, msg: 'no such path: ' + req.method + ' ' + url.pathname};
        for (const [method, path, handle] of routes) {
            const m = url.pathname.match('^' + path.replace(':id', '([^/]+)') + '$');
            if (method !== req.method || !m) continue;
            try {
                const data = handle(Object.fromEntries(url.searchParams), text ? JSON.parse(text) : {}, m[1] && decodeURIComponent(m[1]));
                answer = {code: 200, msg: 'ok', ...(path === '/meeting/web/page' ? data : {data: data ?? null})};
            } catch (e) {
                answer = {code: 500, msg: e.message};
            }
            break;
        }
        res.writeHead(200, {'Content-Type': 'application/json'}).end(JSON.stringify(answer));
    });
}).listen(process.env.PORT || 8081, '127.0.0.1');
