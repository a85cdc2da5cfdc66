#!/usr/bin/env python3
"""Stand-in for a Roku device, on loopback only.

Answers an SSDP M-SEARCH for roku:ecp (UDP, --ssdp-port) with a LOCATION on 127.0.0.1, and serves
Roku's external control protocol over HTTP (--http-port, 8060 on a real device): the device
description, /query/apps, /query/icon/<id>, POST /keypress/<key> and POST /launch/<id>. Prints
each command it receives, one line each, with the key URL-decoded, and after each Lit_ key or
Backspace the search field they type into.
"""
import argparse
import http.server
import socket
import struct
import sys
import threading
import urllib.parse
import zlib

APPS = [("12", "Netflix", "4.1.218"), ("837", "YouTube", "2.21.10"), ("2285", "Hulu", "6.5.3")]


def icon(rgb):
    """A 16x16 PNG of one solid colour."""
    raw = b"".join(b"\x00" + bytes(rgb) * 16 for _ in range(16))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)

    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


PRINTING = threading.Lock()


def say(line):
    with PRINTING:
        print(line, flush=True)


FIELD = [""]


def edit_field(key):
    """Lit_ keys type their text at the end of the search field, Backspace erases its last character."""
    with PRINTING:
        if key.startswith("Lit_"):
            FIELD[0] += key[len("Lit_"):]
        elif key == "Backspace":
            FIELD[0] = FIELD[0][:-1]
        else:
            return
        print("field " + FIELD[0], flush=True)


class Ecp(http.server.BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def reply(self, body, kind="text/xml"):
        self.send_response(200)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        if self.path == "/":
            say("GET description")
            self.reply(b'<?xml version="1.0"?><root xmlns="urn:schemas-upnp-org:device-1-0"><device>'
                       b"<friendlyName>Stand-in Roku</friendlyName><manufacturer>Roku</manufacturer>"
                       b"<modelName>Express</modelName></device></root>")
        elif self.path == "/query/apps":
            say("GET apps")
            rows = "".join('<app id="%s" type="appl" version="%s">%s</app>' % (i, v, n) for i, n, v in APPS)
            self.reply(("<apps>%s</apps>" % rows).encode())
        elif self.path.startswith("/query/icon/"):
            app_id = self.path.rsplit("/", 1)[1]
            say("GET icon " + app_id)
            self.reply(icon((30 + int(app_id) % 200, 90, 160)), "image/png")
        else:
            self.send_error(404)

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        self.rfile.read(length)
        if self.path.startswith("/keypress/"):
            key = urllib.parse.unquote(self.path[len("/keypress/"):])
            say("keypress " + key)
            edit_field(key)
        elif self.path.startswith("/launch/"):
            say("launch " + self.path[len("/launch/"):])
        else:
            self.send_error(404)
            return
        self.reply(b"")


def ssdp(port, http_port):
    sock = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
    sock.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    sock.bind(("127.0.0.1", port))
    while True:
        data, sender = sock.recvfrom(2048)
        text = data.decode(errors="replace")
        if text.startswith("M-SEARCH") and "roku:ecp" in text:
            say("M-SEARCH from %s:%d" % sender)
            sock.sendto(("HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n"
                         "LOCATION: http://127.0.0.1:%d/\r\nUSN: uuid:roku:ecp:STANDIN0001\r\n\r\n" % http_port).encode(),
                        sender)


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--ssdp-port", type=int, default=19000)
    parser.add_argument("--http-port", type=int, default=8060)
    args = parser.parse_args()
    server = http.server.ThreadingHTTPServer(("127.0.0.1", args.http_port), Ecp)
    threading.Thread(target=ssdp, args=(args.ssdp_port, args.http_port), daemon=True).start()
    say("Roku stand-in: SSDP on 127.0.0.1:%d, ECP on 127.0.0.1:%d" % (args.ssdp_port, args.http_port))
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        sys.exit(0)


if __name__ == "__main__":
    main()
