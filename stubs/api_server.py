#!/usr/bin/env python3
"""Stand-in for the app's JSON API server, which can't be had here.

Answers the POST paths of Service/UserService.java from a plain JSON data file (managers,
groups, employees, districts, GPS fixes, attendance and GPS status entries), working each reply
out from that data. Replies carry status "1", or "0" with a message when the request names no
known manager, group or employee, or no readable dates (dd-MM-yyyy).

usage: api_server.py DATA_FILE PORT
"""
import json
import math
import sys
from datetime import date, datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class Refused(Exception):
    """A request the data can't answer; its text goes back as the message of a status "0"."""


class Api:
    def __init__(self, data):
        self.data = data

    def manager(self, req):
        for m in self.data["managers"]:
            if m["id"] == req.get("user_id"):
                return m
        raise Refused("Unknown user")

    def group(self, group_id):
        for g in self.data["groups"]:
            if g["id"] == group_id:
                return g
        raise Refused("Unknown group")

    def group_name(self, group_id):
        return self.group(group_id)["name"]

    def employees_of(self, group_ids):
        return [e for e in self.data["employees"] if e["group"] in group_ids]

    def chosen(self, req, manager):
        """The group's employees, or the one that device_id names when it is not empty."""
        if req.get("group_id") not in manager["groups"]:
            raise Refused("Unknown group")
        employees = self.employees_of([req["group_id"]])
        if req.get("device_id"):
            employees = [e for e in employees if e["emp_id"] == req["device_id"]]
            if not employees:
                raise Refused("Unknown employee")
        return employees

    def one(self, req, manager):
        if not req.get("device_id"):
            raise Refused("Unknown employee")
        return self.chosen(req, manager)[0]

    @staticmethod
    def days(req):
        try:
            start = datetime.strptime(req.get("sdate") or "", "%d-%m-%Y").date()
            end = datetime.strptime(req.get("edate") or "", "%d-%m-%Y").date()
        except ValueError:
            raise Refused("Invalid dates")
        return [start + timedelta(n) for n in range((end - start).days + 1)]

    def fixes(self, emp_id, days=None):
        found = [f for f in self.data["fixes"] if f["emp_id"] == emp_id
                 and (days is None or fix_day(f["time"]) in days)]
        return sorted(found, key=lambda f: f["time"])

    def record(self, emp_id, day):
        for a in self.data["attendance"]:
            if a["emp_id"] == emp_id and a["date"] == day.isoformat():
                return a
        return None

    # ---- endpoints -------------------------------------------------------------------------

    def login_manager(self, req):
        for m in self.data["managers"]:
            if m["email"] == req.get("email") and m["password"] == req.get("password"):
                return {"message": "Login successful", "id": m["id"]}
        raise Refused("Invalid email or password")

    def get_emp_groups(self, req):
        manager = self.manager(req)
        return {"groups": [{"id": g, "name": self.group_name(g)} for g in manager["groups"]],
                "districts": [{"city": d["city"]} for d in self.data["districts"]]}

    def get_emp_by_group(self, req):
        self.group(req.get("group_id"))
        return {"employees": [{"emp_id": e["emp_id"], "emp_name": e["name"]}
                              for e in self.employees_of([req["group_id"]])]}

    def api_get_emp_device_current_coord(self, req):
        employees = []
        for e in self.employees_of(self.manager(req)["groups"]):
            fixes = self.fixes(e["emp_id"])
            last = fixes[-1] if fixes else {"time": "", "lat": "", "lng": "", "address": "", "other": ""}
            employees.append({"emp_name": e["name"], "emp_time": last["time"], "emp_lats": str(last["lat"]),
                              "emp_lngs": str(last["lng"]), "emp_address": last["address"],
                              "emp_other": last["other"], "device_id": e["emp_id"], "emp_color": e["color"]})
        return {"employees": employees}

    def api_get_district_emp_coord(self, req):
        manager = self.manager(req)
        district = next((d for d in self.data["districts"] if d["city"] == req.get("city")), None)
        if district is None:
            raise Refused("Unknown district")
        days = self.days(req)
        employees = []
        for e in self.chosen(req, manager):
            fixes = self.fixes(e["emp_id"], days)
            if fixes:
                employees.append({"emp_id": e["emp_id"], "emp_name": e["name"], "device_id": e["emp_id"],
                                  "emp_color": e["color"], "emp_lats": [str(f["lat"]) for f in fixes],
                                  "emp_lngs": [str(f["lng"]) for f in fixes]})
        return {"dist_lats": [str(p[0]) for p in district["outline"]],
                "dist_lngs": [str(p[1]) for p in district["outline"]], "employees": employees}

    def marked(self, e, day, a):
        if a is None:
            return {"name": e["name"], "indate": day.isoformat(), "intime": "NA", "outtime": "NA",
                    "timediff": "NA", "in_address": "NA", "out_address": "NA", "gname": self.group_name(e["group"])}
        return {"name": e["name"], "indate": a["date"], "intime": a["in_time"] or "NA",
                "outtime": a["out_time"] or "NA", "timediff": time_diff(a["in_time"], a["out_time"]),
                "in_address": a["in_address"] or "NA", "out_address": a["out_address"] or "NA",
                "gname": self.group_name(e["group"])}

    def unmarked(self, e):
        return {"name": e["name"], "gname": self.group_name(e["group"])}

    def api_get_emp_device_attendence(self, req):
        today = date.today()
        marked, unmarked = [], []
        for e in self.employees_of(self.manager(req)["groups"]):
            a = self.record(e["emp_id"], today)
            if a is None:
                unmarked.append(self.unmarked(e))
            else:
                marked.append(self.marked(e, today, a))
        return {"marked_employees": marked, "unmarked_employees": unmarked}

    def api_get_emp_device_attend_withfilter(self, req):
        manager = self.manager(req)
        days = self.days(req)
        marked, unmarked = [], []
        for e in self.chosen(req, manager):
            records = [(day, self.record(e["emp_id"], day)) for day in days]
            marked.extend(self.marked(e, day, a) for day, a in records)
            if all(a is None for _, a in records):
                unmarked.append(self.unmarked(e))
        return {"marked_employees": marked, "unmarked_employees": unmarked}

    def api_get_emp_mileage(self, req):
        e = self.one(req, self.manager(req))
        rows, total = [], 0.0
        for day in self.days(req):
            fixes = self.fixes(e["emp_id"], [day])
            if fixes:
                km = round(sum(km_between(a, b) for a, b in zip(fixes, fixes[1:])), 2)
                total += km
                rows.append({"travel_date": day.strftime("%d-%m-%Y"), "dist_travel": "%.2f" % km})
        return {"emp_name": e["name"], "emp_mileage_data": rows, "total_travel_Km": "%.2f" % total}

    def api_get_emp_gps_status(self, req):
        e = self.one(req, self.manager(req))
        days = self.days(req)
        entries = sorted((s for s in self.data["gps_status"]
                          if s["emp_id"] == e["emp_id"] and fix_day(s["date_time"]) in days),
                         key=lambda s: s["date_time"])
        return {"emp_name": e["name"], "emp_gps_data": [
            {"logtype": s["type"], "logtype_stat": s["state"], "date_time": s["date_time"]} for s in entries]}


def fix_day(stamp):
    return datetime.strptime(stamp, "%Y-%m-%d %H:%M:%S").date()


def time_diff(start, end):
    """Hours and minutes from in time to out time, as HH:MM; "NA" while either is missing."""
    if not start or not end:
        return "NA"
    minutes = int((datetime.strptime(end, "%H:%M:%S") - datetime.strptime(start, "%H:%M:%S")).total_seconds() // 60)
    return "%02d:%02d" % divmod(minutes, 60)


def km_between(a, b):
    """Great-circle distance between two fixes, in km (haversine, mean Earth radius)."""
    lat1, lat2 = math.radians(a["lat"]), math.radians(b["lat"])
    h = (math.sin((lat2 - lat1) / 2) ** 2
         + math.cos(lat1) * math.cos(lat2) * math.sin(math.radians(b["lng"] - a["lng"]) / 2) ** 2)
    return 2 * 6371.0 * math.asin(math.sqrt(h))


ENDPOINTS = {"login_manager", "get_emp_groups", "get_emp_by_group", "api_get_emp_device_current_coord",
             "api_get_district_emp_coord", "api_get_emp_device_attendence",
             "api_get_emp_device_attend_withfilter", "api_get_emp_mileage", "api_get_emp_gps_status"}


class Handler(BaseHTTPRequestHandler):
    api = None

    def do_POST(self):
        name = self.path.strip("/")
        if not name.endswith(".php") or name[:-len(".php")] not in ENDPOINTS:
            self.send_error(404)
            return
        try:
            req = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
            reply = dict(status="1", **getattr(self.api, name[:-len(".php")])(req))
        except Refused as refused:
            reply = {"status": "0", "message": str(refused)}
        body = json.dumps(reply).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def main():
    with open(sys.argv[1]) as f:
        Handler.api = Api(json.load(f))
    server = ThreadingHTTPServer(("localhost", int(sys.argv[2])), Handler)
    print("API stand-in on http://localhost:%s/" % sys.argv[2], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
